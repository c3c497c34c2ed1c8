package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for GenericNode realizer data; this library has nothing for it to do.
 */
class GenericNodeOutputHandler implements OutputHandlerProvider {
}
