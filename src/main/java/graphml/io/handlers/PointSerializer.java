package graphml.io.handlers;

/**
 * Value serializer for Point values; the realizer serializers of this library write none.
 */
class PointSerializer {
}
