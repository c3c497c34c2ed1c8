package graphml.io.handlers;

/**
 * Serializer for SplineEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class SplineEdgeSerializer implements RealizerSerializer {
}
