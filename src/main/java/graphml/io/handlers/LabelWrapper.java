package graphml.io.handlers;

/**
 * A second kind of serializer a caller may add to a GraphMLIOHandler; the handler keeps them apart
 * from the realizer serializers.
 */
public interface LabelWrapper {
}
