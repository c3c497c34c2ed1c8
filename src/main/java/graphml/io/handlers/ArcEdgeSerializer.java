package graphml.io.handlers;

/**
 * Serializer for ArcEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class ArcEdgeSerializer implements RealizerSerializer {
}
