package app.graph;

/**
 * The node cursor that every node producer returns; node() is current().
 */
public interface NodeCursor extends a.graph.NodeCursor {
  Node current();

  default Node node() {
    return current();
  }
}
