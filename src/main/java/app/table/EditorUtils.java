package app.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Helpers of the editing actions, and the dispatcher behind the actions it makes for one view:
 * code 0 starts label editing on the target view.
 */
public class EditorUtils {
    /** Name of the label editing action. */
    public static final Object CREATE_EDGE_TEXT = "Edit Label";

    private final GraphView view;

    public EditorUtils(final GraphView view) {
        this.view = view;
    }

    public Action createAction(final String name) {
        return new DispatchAction(this, name);
    }

    GraphView resolveTarget(final ActionEvent e) {
        return getView(e, view);
    }

    void dispatch(final byte code, final GraphView target) {
        if (code == 0 && target != null) {
            new CreateEdgeAction(target).createEdge(target);
        }
    }

    /** The given view, else the view that is or contains the event's source. */
    public static GraphView getView(final ActionEvent e, final GraphView view) {
        if (view != null) {
            return view;
        }
        final Object src = e.getSource();
        if (src instanceof GraphView) {
            return (GraphView) src;
        }
        return src instanceof Component
                ? (GraphView) SwingUtilities.getAncestorOfClass(GraphView.class, (Component) src) : null;
    }

    /** The realizer of a node of the graph; GraphModel is the one kind of graph. */
    public static EditorFlags getRealizer(final EditableElement graph, final a.graph.Element node) {
        return ((GraphModel) graph).getNodeRealizer(node);
    }
}
