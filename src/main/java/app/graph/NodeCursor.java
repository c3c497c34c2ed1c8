package app.graph;

/**
 * The node cursor that every node producer returns; node() is current().
 */
public interface NodeCursor extends Node2, a.graph.Node2, a.graph.NodeCursor {
  Node current();

  default Node node() {
    return current();
  }
}
