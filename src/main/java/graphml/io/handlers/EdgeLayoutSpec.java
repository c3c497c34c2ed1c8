package graphml.io.handlers;

/**
 * Value serializer for edge layout values; the realizer serializers write bends themselves.
 */
class EdgeLayoutSpec {
}
