package app.graph;

import app.core.Graph;

/**
 * A graph edge, as the layout and view code name it. {@link Edge} is the one implementation.
 */
public interface GraphEdge extends a.graph.GraphEdge {
  Node source();

  Node target();

  Node getSourceNode();

  Node getTargetNode();

  Graph getGraph();

  boolean isSelfLoop();

  boolean isActive();

  Edge nextOutEdge();
}
