package app.table;

import app.graph.Element;
import app.graph.GraphEdge;
import app.table.support.EdgeSelector;

/**
 * Paint levels: a node's level is its nesting depth in the graph's grouping (0 without one), an
 * edge's level that of its deeper end, so nested elements are painted over their groups.
 */
public class EdgeLevels {
    public int levelOf(final GraphModel graph, final Element node) {
        final EdgeSelector groups = EdgeSelector.forNode(graph);
        int level = 0;
        if (groups != null) {
            for (Element p = groups.parentOf(node); p != null; p = groups.parentOf(p)) {
                level++;
            }
        }
        return level;
    }

    public int levelOf(final GraphModel graph, final GraphEdge edge) {
        return Math.max(levelOf(graph, edge.getSourceNode()), levelOf(graph, edge.getTargetNode()));
    }
}
