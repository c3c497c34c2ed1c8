package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for edge graphics data; the edge writer and the edge data handler write it.
 */
class EdgeGraphicsOutputHandler implements OutputHandlerProvider {
    EdgeGraphicsOutputHandler(final GraphMLIOHandler handler) {
    }
}
