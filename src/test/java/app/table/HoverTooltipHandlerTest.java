/*
 * Moves the mouse over a view that has a hover-tooltip mode and reads the view's tip text. The tip
 * is the first label of the node or edge under the pointer. A node with no label lets the edge
 * beneath it supply the tip, while an empty label, empty space or disabled node tips give no tip.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.graph.Node;
import java.awt.event.MouseEvent;
import org.junit.Test;

public class HoverTooltipHandlerTest {
    /**
     * Dispatches a plain move with no buttons so the added mode sees it, then returns whatever tip
     * the mode set.
     */
    private static String moveTo(final GraphView view, final int x, final int y) {
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false, MouseEvent.NOBUTTON));
        return view.getToolTipText();
    }

    private static <T extends GraphItem> T text(final T label, final String text) {
        label.setText(text);
        return label;
    }

    @Test
    public void tipIsTheFirstLabelOfTheHoveredNodeOrEdge() {
        final GraphModel m = new GraphModel();
        final Node n1 = m.createNode();
        final Node n2 = m.createNode();
        final Node n3 = m.createNode();
        m.getNodeRealizer(n2).setLocation(100, 0);
        m.getNodeRealizer(n3).setLocation(0, 100);
        m.getNodeRealizer(n1).addLabel(text(new NodeLabelRealizer(), "first"));
        m.getNodeRealizer(n1).addLabel(text(new NodeLabelRealizer(), "second"));
        // n3's only label is empty, so hovering over n3 at (5, 105) gives no tip at all.
        m.getNodeRealizer(n3).addLabel(text(new NodeLabelRealizer(), ""));
        m.getEdgeRealizer(m.createEdge(n1, n2)).addLabel(text(new EdgeLabel(), "edge"));
        final GraphView view = new GraphView(m);
        view.setSize(200, 200);
        final HoverTooltipHandler handler = new HoverTooltipHandler();
        view.addMode(handler);

        assertEquals("first", moveTo(view, 5, 5));
        assertEquals("edge", moveTo(view, 60, 15));
        assertNull(moveTo(view, 60, 60));
        // At y 5 the pointer is on n2 but off the edge's line, and n2 has no label.
        assertNull(moveTo(view, 105, 5));
        // n2 has no label: the tip comes from the edge under it
        assertEquals("edge", moveTo(view, 105, 15));
        assertNull(moveTo(view, 5, 105));
        handler.setNodeTipEnabled(false);
        assertNull(moveTo(view, 5, 5));
    }
}
