package graphml.io.handlers;

/**
 * Value serializer for Image values; the realizer serializers of this library write none.
 */
class ImageSerializer {
}
