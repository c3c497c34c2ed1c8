package graphml.io.handlers;

import app.table.NodeElement;

/**
 * Writes an edge realizer with the first of the handler's serializers that handles it.
 */
class EdgeRealizerOutputHandler extends NodeRealizerOutputHandler {
    EdgeRealizerOutputHandler(final GraphMLIOHandler handler) {
        super(handler, NodeElement.class, null);
    }
}
