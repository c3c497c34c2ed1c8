package a.graph;

/**
 * A graph edge as the view side names it. Every {@link app.graph.Edge} is one.
 */
public interface GraphEdge {
  app.graph.Node source();

  app.graph.Node target();
}
