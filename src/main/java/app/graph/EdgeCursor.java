package app.graph;

/**
 * The edge cursor that every edge producer returns; edge() and element() are current(). A graph
 * model's painting cursor also walks the nodes: element() yields them too, current() is null there.
 */
public interface EdgeCursor extends a.graph.EdgeCursor {
  Edge current();

  default Edge edge() {
    return current();
  }

  default Object element() {
    return current();
  }
}
