package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for ShapeNode realizer data; this library has nothing for it to do.
 */
class ShapeNodeOutputHandler implements OutputHandlerProvider {
}
