package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for GroupNode realizer data; this library has nothing for it to do.
 */
class GroupNodeInputHandler implements InputHandlerProvider {
}
