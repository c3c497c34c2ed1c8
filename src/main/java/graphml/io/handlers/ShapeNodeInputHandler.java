package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for ShapeNode realizer data; the realizer input and output handlers do that work
 * with the serializers, so it does nothing.
 */
class ShapeNodeInputHandler implements InputHandlerProvider {
}
