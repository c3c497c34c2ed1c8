package graphml.io.handlers;

/**
 * Serializer for ProxyNode realizers, a kind this library has no realizer class for: it handles nothing.
 */
class ProxyNodeSerializer implements RealizerSerializer {
}
