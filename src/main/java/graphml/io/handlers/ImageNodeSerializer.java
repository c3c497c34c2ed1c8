package graphml.io.handlers;

/**
 * Serializer for ImageNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class ImageNodeSerializer implements RealizerSerializer {
}
