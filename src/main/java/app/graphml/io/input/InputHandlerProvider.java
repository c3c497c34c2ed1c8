package app.graphml.io.input;

/**
 * A handler added to every read of a GraphML handler; those that are deserialization handlers join
 * the read's deserialization chain.
 */
public interface InputHandlerProvider {
}
