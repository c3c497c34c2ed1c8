package graphml.io.handlers;

/**
 * Value serializer for Icon values; the realizer serializers of this library write none.
 */
class IconSerializer {
}
