package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for GroupNode realizer data; this library has nothing for it to do.
 */
class GroupNodeOutputHandler implements OutputHandlerProvider {
}
