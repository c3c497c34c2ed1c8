package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for PolyLineEdge realizer data; this library has nothing for it to do.
 */
class GraphItem implements OutputHandlerProvider {
}
