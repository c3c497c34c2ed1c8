package graphml.io.handlers;

/**
 * Value serializer for Font values; the realizer serializers of this library write none.
 */
class FontSerializer {
}
