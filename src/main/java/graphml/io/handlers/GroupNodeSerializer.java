package graphml.io.handlers;

/**
 * Serializer for GroupNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class GroupNodeSerializer implements RealizerSerializer {
}
