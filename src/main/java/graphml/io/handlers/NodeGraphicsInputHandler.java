package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for node graphics data; the node reader and its data parser read it.
 */
class NodeGraphicsInputHandler implements InputHandlerProvider {
    NodeGraphicsInputHandler(final GraphMLIOHandler handler) {
    }
}
