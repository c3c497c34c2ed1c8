package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for edge graphics data; the edge reader and the edge data handler read it.
 */
class EdgeGraphicsInputHandler implements InputHandlerProvider {
    EdgeGraphicsInputHandler(final GraphMLIOHandler handler) {
    }
}
