package graphml.io.handlers;

/**
 * Value serializer for Arrow values; the realizer serializers of this library write none.
 */
class ArrowSerializer {
}
