package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for GenericEdge realizer data; this library has nothing for it to do.
 */
class GenericEdgeOutputHandler implements OutputHandlerProvider {
}
