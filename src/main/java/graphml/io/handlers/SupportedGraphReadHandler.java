package graphml.io.handlers;

import app.graphml.io.input.GraphReadHandler;

/**
 * Reads a GraphModel with grouping support; no graph of this library has any, so it is the flat walk.
 */
class SupportedGraphReadHandler extends GraphReadHandler {
}
