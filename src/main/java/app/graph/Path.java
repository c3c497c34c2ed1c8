package app.graph;

/**
 * What a node placer assigns the children of a subtree root to: a node assigner.
 */
public interface Path extends NodeAssigner {
}
