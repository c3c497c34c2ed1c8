package app.graph;

/**
 * A graph (the name notwithstanding); {@link app.core.Graph} implements it. inDegree() is the node
 * count and outDegree() the edge count.
 */
public interface GraphNode {
  int inDegree();

  int outDegree();

  NodeCursor nodeCursor();

  EdgeCursor edgeCursor();
}
