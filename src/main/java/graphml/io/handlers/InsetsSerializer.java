package graphml.io.handlers;

/**
 * Value serializer for Insets values; the realizer serializers of this library write none.
 */
class InsetsSerializer {
}
