package graphml.io.handlers;

/**
 * Serializer for TableNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class TableNodeSerializer implements RealizerSerializer {
}
