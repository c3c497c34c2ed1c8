package graphml.io.handlers;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for ImageNode realizer data; the realizer input and output handlers do that work
 * with the serializers, so it does nothing.
 */
class ImageNodeOutputHandler implements OutputHandlerProvider {
}
