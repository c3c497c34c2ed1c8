package a.graph;

/**
 * A graph as the view side names it; {@link app.core.Graph} implements it.
 */
public interface Graph {
  NodeCursor nodes();

  EdgeCursor edges();
}
