/*
 * Swing action that picks a graph label to edit and opens the view's in-place label editor on it.
 * actionPerformed resolves a GraphView from the event or from the view given at construction, then
 * createEdge asks findElementRealizer for a label: the selected label, else a label of a selected
 * node or edge, else a label found on a node of the graph. findLabel may create a new label bound
 * to the table model's first spec. Editing starts only when that label overlaps the view's visible
 * rectangle, with a listener built from an EditListener and an optional PropertyChangeListener
 * stored as an action value.
 */
package app.table;

import a.d.table.LabelWrapper;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.AbstractAction;

import a.d.table.EdgeLabelSpec;
import a.d.table.LabelContainer;
import a.d.table.LabelOwner;
import a.d.table.NodeLabelSpec;
import app.geom.LabelLayout;
import a.geom.Rect2D;
import a.graph.EdgeCursor;
import a.graph.NodeCursor;
import a.graph.OptionalValue;

public class CreateEdgeAction extends AbstractAction {
    /**
     * May be null when the no-argument constructor is used; resolveView hands it to
     * EditorUtils.getView together with the event.
     */
    private final GraphView graphView;

    public CreateEdgeAction() {
        this( null );
    }

    public CreateEdgeAction(final GraphView gview) {
        super(EditorUtils.CREATE_EDGE_TEXT.toString());
        this.graphView = gview;
    }

    public void actionPerformed(final ActionEvent ae) {
        final GraphView view = resolveView(ae);
        if (view != null) {
            createEdge(view);
        }
    }

    public void createEdge(final GraphView view) {
        final GraphItem editRealizer = findRealizer(view);
        // A label whose bounds lie outside the visible rectangle is not edited, and no listener is
        // created for it.
        if(editRealizer != null && isInView(view, editRealizer)) {
            final PropertyChangeListener changeListener = getChangeListener();
            final EditListener editListener = new EditListener(this, view.getElement(), editRealizer);
            PropertyChangeListener listener;
            // With a listener stored under "PROPERTY_CHANGE_LISTENER", the composite notifies the
            // EditListener first and the stored listener second; in altMode the stored listener is
            // dropped and only the EditListener is used.
            if (changeListener != null) {
                final CompositeListener compositeListener = new CompositeListener();
                compositeListener.add(editListener);
                compositeListener.add(changeListener);
                listener = compositeListener;
                if (EditorFlags.altMode) {
                    listener = editListener;
                }
            }
            else {
                listener = editListener;
            }
            startEditing(view, editRealizer, listener, isSingleLineMode());
        }
    }

    protected PropertyChangeListener getChangeListener() {
        final Object o = getValue("PROPERTY_CHANGE_LISTENER");
        return (o instanceof PropertyChangeListener)
               ? (PropertyChangeListener)o : null;
    }

    protected boolean isSingleLineMode() {
        final Object o = getValue("SINGLE_LINE_MODE");
        // A missing or non-Boolean value counts as true, so only an explicit Boolean.FALSE turns
        // single-line editing off.
        return !(o instanceof Boolean) || (Boolean)o;
    }

    protected void startEditing(final GraphView view, final GraphItem label, final PropertyChangeListener listener, final boolean singleLine) {
        // The editor opens at the origin of the label's box for its current model parameter, not
        // at the label's bounds.
        final LabelLayout boxOrigin = label.getBox(label.getModelParameter()).getLayout();
        view.editLabel(
                label,
                boxOrigin.x,
                boxOrigin.y,
                listener,
                singleLine,
                false
        );
    }

    protected GraphView resolveView(final ActionEvent ae) {
        return EditorUtils.getView(ae, this.graphView);
    }

    protected GraphItem findRealizer(final GraphView view) {
        return findElementRealizer(view.getElement());
    }

    GraphItem findElementRealizer(final EditableElement graph) {
        GraphItem editRealizer = null;
        // Order of preference: selected label, then the node under the selected-node cursor, then
        // the edge under the selected-edge cursor; an empty selection goes straight to the
        // fallback below.
        if (!graph.isSelectionEmpty()) {
            final OptionalValue labels = graph.selectedLabels();
            if (labels.ok()) {
                editRealizer = (GraphItem)labels.current();
            }
            else {
                final NodeCursor np = graph.selectedNodes();
                if (np.ok()) {
                    final EditorFlags nr = EditorUtils.getRealizer(graph, np.node());
                    if (nr instanceof LabelContainer) {
                        editRealizer = findLabel((LabelContainer)nr);
                    }
                    if (editRealizer == null) {
                        // In this class getLabelRealizer also returns nr.getLabel(), so the
                        // altMode branch gives a different result only when a subclass overrides
                        // it.
                        if (nr.labelCount() > 0) {
                            editRealizer = nr.getLabel();
                            if (EditorFlags.altMode) {
                                editRealizer = getLabelRealizer(nr);
                            }
                        }
                        else {
                            editRealizer = getLabelRealizer(nr);
                        }
                    }
                }
                else {
                    final EdgeCursor ec = graph.selectedEdges();
                    if (ec.ok()) {
                        final NodeElement edgeRealizer = graph.getRealizer(ec.edge());
                        // An edge without labels still goes through getNodeRealizer, which here
                        // returns getLabel() as well.
                        if (edgeRealizer.labelCount() > 0) {
                            editRealizer = edgeRealizer.getLabel();
                        }
                        else {
                            editRealizer = getNodeRealizer(edgeRealizer);
                        }
                    }
                }
            }
        }
        if (editRealizer == null) {
            // fall back to the first table node that yields a label
            final NodeCursor np = graph.nodes();
            while (np.ok()) {
                final EditorFlags nr = EditorUtils.getRealizer(graph, np.node());
                if (nr instanceof LabelContainer) {
                    editRealizer = findLabel((LabelContainer)nr);
                    if (editRealizer != null) {
                        break;
                    }
                }
                np.next();
                // In altMode only the first node is tried, so the result stays null unless that
                // node yields a label.
                if (EditorFlags.altMode) {
                    break;
                }
            }
        }
        return editRealizer;
    }

    protected EdgeLabel getNodeRealizer(final NodeElement edgeRealizer) {
        return edgeRealizer.getLabel();
    }

    protected NodeLabelRealizer getLabelRealizer(final EditorFlags nr) {
        return nr.getLabel();
    }

    protected NodeLabelRealizer createLabelAt(final LabelContainer nr, final EdgeLabelSpec el) {
        // The label is added to the container before placeLabel positions it against the spec.
        final NodeLabelRealizer l = nr.createLabel();
        nr.addLabel(l);
        nr.placeLabel(l, el, true, 0.0);
        return l;
    }

    protected NodeLabelRealizer createLabelAt(final LabelContainer nr, final NodeLabelSpec nl) {
        final NodeLabelRealizer l = nr.createLabel();
        nr.addLabel(l);
        nr.placeLabel(l, nl, true, 0.0);
        return l;
    }

    // Returns an existing label bound to one of the model's specs, or creates one for the first spec.
    NodeLabelRealizer findLabel(final LabelContainer nr) {
        final Collection nodeSpecs = nr.getTableModel().getNodeSpecs();
        final Collection edgeSpecs = nr.getTableModel().getEdgeSpecs();
        // With no node specs and no edge specs, the method returns null without looking at the
        // labels.
        if (nodeSpecs.size() + edgeSpecs.size() > 0) {
            int i = 0;
            int useNodeSpecs;
            while (true) {
                if (i >= nr.labelCount()) {
                    // Running out of labels sets useNodeSpecs to the node spec count, so a new
                    // label prefers the first node spec over the first edge spec. For example, 0
                    // node specs and 2 edge specs give a label for the first edge spec.
                    useNodeSpecs = nodeSpecs.size();
                    break;
                }
                final NodeLabelRealizer l = nr.getLabel(i);
                // A label counts as bound to a node spec when its label model is a LabelOwner; any
                // other label is checked against the edge specs only when its model is a
                // LabelWrapper.
                useNodeSpecs = l.getLabelModel() instanceof LabelOwner ? 1 : 0;
                // In altMode the loop stops after the first label, before any spec check, so
                // useNodeSpecs comes from that label alone and a new label is created below.
                if (EditorFlags.altMode) {
                    break;
                }
                if (useNodeSpecs != 0) {
                    if (nodeSpecs.contains(LabelOwner.getSpec(l))) {
                        return l;
                    }
                }
                else if (l.getLabelModel() instanceof LabelWrapper && edgeSpecs.contains(LabelWrapper.getSpec(l))) {
                    return l;
                }
                i++;
                if (EditorFlags.altMode) {
                    return null;
                }
            }
            // If the last label examined was not a LabelOwner, useNodeSpecs is 0 and an edge spec
            // is used even when node specs exist; with no edge specs the result is null.
            if (useNodeSpecs > 0) {
                return createLabelAt(nr, (NodeLabelSpec)nodeSpecs.iterator()
                        .next());
            }
            if (edgeSpecs.size() > 0) {
                return createLabelAt(nr, (EdgeLabelSpec)edgeSpecs.iterator().next());
            }
            return null;
        }
        return null;
    }

    protected void setLabelText(final GraphItem label, final String text) {
        label.setText(text);
    }

    private static boolean isInView(final GraphView view, final GraphItem label) {
        final Rectangle r = view.getVisibleRect();
        // The AWT visible rectangle is converted to a Rect2D so the overlap test works in the same
        // type as the label bounds.
        return Rect2D.overlaps(label.getBounds(), new Rect2D(r.x, r.y, r.width, r.height));
    }
    private static final long decodeKey = CipherHelper.register(98635984896886169L, -2887886956232704503L, null).deriveKey(25775080545588L);
}
