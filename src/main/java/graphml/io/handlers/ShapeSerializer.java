package graphml.io.handlers;

/**
 * Value serializer for Shape values; the realizer serializers of this library write none.
 */
class ShapeSerializer {
}
