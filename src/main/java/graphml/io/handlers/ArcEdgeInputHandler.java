package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for ArcEdge realizer data; this library has nothing for it to do.
 */
class ArcEdgeInputHandler implements InputHandlerProvider {
}
