package graphml.io.handlers;

/**
 * Serializer for SvgEdge realizers, a kind this library has no realizer class for: it handles nothing.
 */
class SvgEdgeSerializer implements RealizerSerializer {
}
