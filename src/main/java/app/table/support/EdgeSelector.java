package app.table.support;

import a.util.DataProviderAdapter;
import app.core.Graph;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.table.NodeCollector;
import java.util.HashMap;
import java.util.Map;

/**
 * Grouping of a graph's nodes: each node may have a parent group node. The graph holds its
 * selector as a data provider, so {@link #forNode} finds it again. Edges that
 * touch a nested node are the grouped ones; their resolved ends are their own ends.
 */
public class EdgeSelector extends DataProviderAdapter {
    private static final Object KEY = new Object();

    private final Map parents = new HashMap();

    public EdgeSelector(final GraphNode graph) {
        ((Graph) graph).addDataProvider(KEY, this);
    }

    /** The grouping of the graph, or null when it has none. */
    public static EdgeSelector forNode(final GraphNode graph) {
        return graph instanceof Graph ? (EdgeSelector) ((Graph) graph).getDataProvider(KEY) : null;
    }

    public void setParent(final Element node, final Element parent) {
        parents.put(node, parent);
    }

    public Element parentOf(final Element node) {
        return (Element) parents.get(node);
    }

    /** The top of the hierarchy, the graph itself: the nodes without a parent are its children. */
    public Object rootOf(final GraphNode graph) {
        return graph;
    }

    /** Visits the children of root in graph order, each followed by its own descendants. */
    public void collectInto(final Object root, final NodeCollector collector) {
        final boolean top = root instanceof GraphNode;
        final GraphNode graph = top ? (GraphNode) root : ((Element) root).getGraph();
        for (NodeCursor c = graph.nodeCursor(); c.valid(); c.next()) {
            if (parents.get(c.current()) == (top ? null : root)) {
                collector.add(c.current());
                collectInto(c.current(), collector);
            }
        }
    }

    public boolean matches(final GraphEdge edge) {
        return parentOf(edge.getSourceNode()) != null || parentOf(edge.getTargetNode()) != null;
    }

    public Element getSource(final GraphEdge edge) {
        return edge.getSourceNode();
    }

    public Element getTarget(final GraphEdge edge) {
        return edge.getTargetNode();
    }
}
