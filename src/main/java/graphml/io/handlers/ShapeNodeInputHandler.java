package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for ShapeNode realizer data; this library has nothing for it to do.
 */
class ShapeNodeInputHandler implements InputHandlerProvider {
}
