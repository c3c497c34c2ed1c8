package app.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.graph.Edge;
import app.graph.Node;
import org.junit.Test;

public class HitTesterTest {
    private final GraphModel m = new GraphModel();
    private final Node n1 = m.createNode();
    private final Node n2 = m.createNode();
    private final Edge e = m.createEdge(n1, n2);
    private final NodeLabel port = new NodeLabel();
    private final GraphView view = new GraphView(m);

    public HitTesterTest() {
        m.getNodeRealizer(n1).setBounds(0, 0, 30, 30);
        m.getNodeRealizer(n2).setBounds(100, 0, 30, 30);
        // the port sits on the bottom border of n1: its frame is (12..18, 27..33)
        port.setOffset(0, 15);
        m.getNodeRealizer(n1).addPort(port);
        view.setSize(200, 100);
    }

    private static Object only(final HitResult r) {
        final a.graph.OptionalValue c = r.items();
        final Object o = c.current();
        c.next();
        assertFalse(c.ok());
        return o;
    }

    @Test
    public void nodeEdgePortAndNothing() {
        assertSame(n1, view.hitTest(5, 5, 0x43, false).firstNode());
        assertSame(e, only(view.hitTest(60, 16, 0x43, false)));
        assertSame(port, only(view.hitTest(15, 32, 0x43, false)));
        assertFalse(view.hitTest(60, 60, 0x73, true).items().ok());
    }

    @Test
    public void deepTestWithPortBitPrefersTheVisiblePortUnderTheLabel() {
        // a label centred on the port: its box is (6..24, 22..38)
        final NodeLabelRealizer label = new NodeLabelRealizer();
        label.setText("ab");
        label.setLabelModel(new PortLabelModel(0, false));
        label.setModelParameter(new PortLabelParameter(Integer.valueOf(0), (byte) 4));
        m.getNodeRealizer(n1).addLabel(label);
        assertSame(port, only(view.hitTest(15, 29, 0x51, true)));
        // beside the port the label's node wins; below the node the label stays the hit
        assertSame(n1, only(view.hitTest(8, 25, 0x51, true)));
        assertSame(label, view.hitTest(8, 35, 0x51, true).getHitElement());
        // without the port bit the node is taken even on the port
        assertSame(n1, only(view.hitTest(15, 29, 0x11, true)));
    }

    @Test
    public void hiddenEdgesAreLeftOutUnlessAskedFor() {
        m.getEdgeRealizer(e).setVisible(false);
        assertFalse(view.hitTest(60, 16, 2, false).items().ok());
        view.putClientProperty("Graph2DView.hitTestInvisibleElements", Boolean.TRUE);
        assertSame(e, only(view.hitTest(60, 16, 2, false)));
    }
}
