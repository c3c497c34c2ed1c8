package graphml.io.handlers;

import a.g.a.c.w;
import app.core.Graph;
import app.graphml.io.output.GraphWriteHandler;
import app.table.support.GraphSupport;

/**
 * Write strategy for a graph with grouping support; no graph of this library has any.
 */
class GraphSupportWriteHandler implements GraphWriteHandler, w {
    GraphSupportWriteHandler(final GraphSupport support, final Graph graph) {
    }
}
