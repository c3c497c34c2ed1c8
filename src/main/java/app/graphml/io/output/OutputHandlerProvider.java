package app.graphml.io.output;

/**
 * A handler added to every write of a GraphML handler; those that are serialization handlers join
 * the write's serialization chain.
 */
public interface OutputHandlerProvider {
}
