package graphml.io.handlers;

import a.g.a.aO;
import app.graph.Edge;
import app.graphml.io.output.DefaultEdgeWriter;
import app.graphml.io.output.WriteContext;
import app.io.graphml.output.GraphMLWriteException;

/**
 * Writes an edge of a GraphModel with its graphics data, which the edge data handler writes.
 */
class EdgeWriter extends DefaultEdgeWriter {
    EdgeWriter(final GraphMLIOHandler handler) {
    }

    protected void writeContent(final Edge edge, final WriteContext context) throws GraphMLWriteException {
        ((EdgeDataHandlerSupport) context.lookup(aO.class)).writeData(edge, context);
    }
}
