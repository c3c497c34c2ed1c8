package app.table;

import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.HashMap;

/**
 * A copy of the selected part of a graph model: the selected nodes with their boxes and the edges
 * between them.
 */
final class ClipboardGraph extends GraphModel {
    ClipboardGraph(final GraphModel source) {
        final HashMap copies = new HashMap();
        for (NodeCursor nc = source.selectedNodes(); nc.ok(); nc.next()) {
            final NodeRealizer r = source.getNodeRealizer(nc.node());
            final Node copy = createNode();
            getNodeRealizer(copy).setBounds(r.getX(), r.getY(), r.getWidth(), r.getHeight());
            copies.put(nc.node(), copy);
        }
        for (EdgeCursor ec = source.edges(); ec.ok(); ec.next()) {
            final Node s = (Node) copies.get(ec.edge().source());
            final Node t = (Node) copies.get(ec.edge().target());
            if (s != null && t != null) {
                createEdge(s, t);
            }
        }
    }
}
