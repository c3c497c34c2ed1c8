package app.base;

/**
 * An element of a graph, the owner of a realizer. Every node is one.
 */
public interface Element {
}
