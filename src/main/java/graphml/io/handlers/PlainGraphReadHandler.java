package graphml.io.handlers;

import app.graphml.io.input.GraphReadHandler;

/**
 * Reads a GraphModel without grouping support: the flat walk of the base handler.
 */
class PlainGraphReadHandler extends GraphReadHandler {
}
