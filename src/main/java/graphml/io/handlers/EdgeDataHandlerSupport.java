/*
 * Writes and reads an edge's graphics data under the edgegraphics name by handing the work to
 * NodeProviderSupport and NodeReader; the marker argument is ignored.
 */
package graphml.io.handlers;

import a.g.a.aO;
import app.graph.Edge;
import app.graphml.io.input.ReadContext;
import app.graphml.io.output.WriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.table.GraphModel;

import org.w3c.dom.Element;

/**
 * Writes and reads the graphics data of a GraphModel's edges.
 */
class EdgeDataHandlerSupport implements aO {
    EdgeDataHandlerSupport(final Object marker) {
    }

    void writeData(final Edge edge, final WriteContext context) throws GraphMLWriteException {
        // The context's graph must be a GraphModel, or the cast throws; the edge's realizer is
        // what gets written.
        NodeProviderSupport.writeData(context, "edge", "edgegraphics", ((GraphModel) context.getGraph()).getEdgeRealizer(edge));
    }

    void readData(final Element edge, final ReadContext context) {
        NodeReader.readData(edge, "edgegraphics", context);
    }
}
