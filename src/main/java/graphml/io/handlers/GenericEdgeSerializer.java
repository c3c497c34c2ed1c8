package graphml.io.handlers;

/**
 * Serializer for GenericEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class GenericEdgeSerializer implements RealizerSerializer {
}
