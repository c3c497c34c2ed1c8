package graphml.io.handlers;

/**
 * Serializer for SvgNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class SvgNodeSerializer implements RealizerSerializer {
}
