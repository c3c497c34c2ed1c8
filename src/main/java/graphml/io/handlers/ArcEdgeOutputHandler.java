package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for ArcEdge realizer data; this library has nothing for it to do.
 */
class ArcEdgeOutputHandler implements OutputHandlerProvider {
}
