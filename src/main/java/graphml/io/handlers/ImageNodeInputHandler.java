package graphml.io.handlers;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for ImageNode realizer data; this library has nothing for it to do.
 */
class ImageNodeInputHandler implements InputHandlerProvider {
}
