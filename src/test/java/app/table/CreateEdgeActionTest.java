/*
 * Drives the label-edit action on a view: the action opens a text field as the view's child,
 * filled with the chosen label's text, and posting the field's action writes the new text to that
 * label and removes the field. The tests follow the order in which the label is chosen, and they
 * cover a table node whose label is tied to its first row.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import a.d.table.LabelContainer;
import a.d.table.LabelOwner;
import a.d.table.NodeLabelSpec;
import app.graph.Node;
import app.layout.NodeLayout;
import java.awt.event.ActionEvent;
import javax.swing.JTextField;
import org.junit.Test;

public class CreateEdgeActionTest {
    /**
     * Returns the editor that the action added as the view's first child, or null when the action
     * added nothing.
     */
    private static JTextField edit(final GraphView view) {
        new CreateEdgeAction(view).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "edit"));
        return view.getComponentCount() == 0 ? null : (JTextField) view.getComponent(0);
    }

    private static void commit(final JTextField editor, final String text) {
        editor.setText(text);
        // Posting the action event does what pressing Enter does: the field's listeners commit the
        // text.
        editor.postActionEvent();
    }

    @Test
    public void editsTheLabelOfTheSelectedNode() {
        final GraphModel m = new GraphModel();
        final NodeRealizer r = m.getNodeRealizer(m.createNode());
        final NodeLabelRealizer label = new NodeLabelRealizer();
        label.setText("old");
        r.addLabel(label);
        r.setSelected(true);
        final GraphView view = new GraphView(m);
        view.setSize(100, 100);
        final JTextField editor = edit(view);
        assertEquals("old", editor.getText());
        commit(editor, "new");
        assertEquals("new", label.getText());
        assertEquals(0, view.getComponentCount());

        // a selected label goes before the node's first one
        final NodeLabelRealizer second = new NodeLabelRealizer();
        r.addLabel(second);
        second.setSelected(true);
        // The node is still selected, yet the selected second label is the one that gets edited.
        commit(edit(view), "second");
        assertEquals("second", second.getText());
        // with no node or label selected, the label of a selected edge
        second.setSelected(false);
        r.setSelected(false);
        // The new edge ends at a fresh node, and once the node and its label are cleared the edge
        // is the only selected element.
        final NodeElement edge = m.getEdgeRealizer(m.createEdge(r.getElement(), m.createNode()));
        final EdgeLabel edgeLabel = new EdgeLabel();
        edge.addLabel(edgeLabel);
        edge.setSelected(true);
        commit(edit(view), "edge");
        assertEquals("edge", edgeLabel.getText());

        // nothing opens for a label out of view
        view.setViewPoint2D(500, 500);
        // Moving the view point to (500, 500) puts every label off screen, so edit returns null.
        assertEquals(null, edit(view));
    }

    @Test
    public void tableNodeGetsALabelBoundToItsFirstRow() {
        // The model builds each node as a table container bound to its node, so the created node
        // can be cast below.
        final GraphModel m = new GraphModel() {
            protected NodeLayout createNodeLayout(final Node node) {
                final LabelContainer r = new LabelContainer();
                ((NodeRealizer) r).setElement(node);
                return r;
            }
        };
        final LabelContainer table = (LabelContainer) m.getNodeRealizer(m.createNode());
        final NodeLabelSpec row = new NodeLabelSpec();
        table.getTableModel().getNodeSpecs().add(row);
        final GraphView view = new GraphView(m);
        view.setSize(100, 100);
        // No node is selected, yet the edit opens for the table node and makes one label bound to
        // the row spec.
        commit(edit(view), "row one");
        assertEquals(1, table.labelCount());
        assertSame(row, LabelOwner.getSpec(table.getLabel(0)));
        assertEquals("row one", table.getLabel(0).getText());
        // the bound label is found again, not made anew
        commit(edit(view), "row 1");
        assertEquals(1, table.labelCount());
        assertEquals("row 1", table.getLabel(0).getText());
    }
}
