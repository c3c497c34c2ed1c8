package graphml.io.handlers;

/**
 * Serializer for QuadCurveEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class QuadCurveEdgeSerializer implements RealizerSerializer {
}
