package app.graph;

/**
 * The edge cursor that every edge producer returns; edge() and element() are current().
 */
public interface EdgeCursor extends a.graph.EdgeCursor {
  Edge current();

  default Edge edge() {
    return current();
  }

  default Edge element() {
    return current();
  }
}
