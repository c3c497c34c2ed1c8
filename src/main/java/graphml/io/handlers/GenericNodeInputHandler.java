package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for GenericNode realizer data; this library has nothing for it to do.
 */
class GenericNodeInputHandler implements InputHandlerProvider {
}
