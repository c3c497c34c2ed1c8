package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for ImageNode realizer data; this library has nothing for it to do.
 */
class ImageNodeOutputHandler implements OutputHandlerProvider {
}
