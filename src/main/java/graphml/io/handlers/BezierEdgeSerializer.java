package graphml.io.handlers;

/**
 * Serializer for BezierEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class BezierEdgeSerializer implements RealizerSerializer {
}
