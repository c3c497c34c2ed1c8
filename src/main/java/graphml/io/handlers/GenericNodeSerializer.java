package graphml.io.handlers;

/**
 * Serializer for GenericNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class GenericNodeSerializer implements RealizerSerializer {
}
