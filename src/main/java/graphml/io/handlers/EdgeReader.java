package graphml.io.handlers;

import a.g.a.aO;
import app.graph.Edge;
import app.graphml.io.input.DefaultEdgeReader;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Creates edges and has the edge data handler read their graphics data.
 */
class EdgeReader extends DefaultEdgeReader {
    EdgeReader(final GraphMLIOHandler handler) {
    }

    protected void readContent(final Element element, final Edge edge, final ReadContext context) {
        ((EdgeDataHandlerSupport) context.lookup(aO.class)).readData(element, context);
    }
}
