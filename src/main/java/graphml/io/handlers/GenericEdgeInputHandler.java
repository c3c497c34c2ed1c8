package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for GenericEdge realizer data; this library has nothing for it to do.
 */
class GenericEdgeInputHandler implements InputHandlerProvider {
}
