package graphml.io.handlers;

/**
 * Value serializer for Rectangle values; the realizer serializers of this library write none.
 */
class RectangleSerializer {
}
