package app.table.support;

import app.core.Graph;

/**
 * Grouping support of a graph, which GraphML reading and writing would follow; the graphs of this
 * library are flat, so no graph has one.
 */
public class GraphSupport {
    public static GraphSupport of(final Graph graph) {
        return null;
    }
}
