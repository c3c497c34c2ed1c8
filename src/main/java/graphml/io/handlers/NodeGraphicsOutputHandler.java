package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for node graphics data; the node writer and the node provider write it.
 */
class NodeGraphicsOutputHandler implements OutputHandlerProvider {
    NodeGraphicsOutputHandler(final GraphMLIOHandler handler) {
    }
}
