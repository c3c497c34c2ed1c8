package app.graph;

/**
 * A graph (the name notwithstanding); {@link app.core.Graph} implements it.
 */
public interface GraphNode {
  int nodeCount();

  int edgeCount();

  NodeCursor nodeCursor();

  EdgeCursor edgeCursor();
}
