package app.layout.tree;

/**
 * What a placer hands out for the edges of a subtree through NodePlacer.createEdgeLayout.
 */
public interface EdgeLayoutSpec {
}
