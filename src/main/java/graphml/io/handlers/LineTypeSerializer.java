package graphml.io.handlers;

/**
 * Value serializer for LineType values; the realizer serializers of this library write none.
 */
class LineTypeSerializer {
}
