package app.graph;

import app.core.Graph;

import java.util.Comparator;

/**
 * A graph node, as the layout and view code name it. {@link Node} is the one implementation.
 */
public interface Element extends a.graph.Element {
  EdgeCursor edges();

  EdgeCursor inEdges();

  EdgeCursor outEdges();

  Edge firstOutEdge();

  Edge firstInEdge();

  int outDegree();

  NodeCursor successors();

  void sortOutEdges(Comparator c);

  Graph getGraph();

  int index();
}
