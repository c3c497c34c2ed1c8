package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for PolyLineEdge realizer data; this library has nothing for it to do.
 */
class PolyLineEdgeInputHandler implements InputHandlerProvider {
}
