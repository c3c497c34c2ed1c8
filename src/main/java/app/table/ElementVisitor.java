package app.table;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;

/** 
 * Callbacks that receive a graph model together with either a cursor or a node.
 */
public interface ElementVisitor {
  /**
   * @param graph the current graph model
   * @param edges the cursor to visit
   */
  void visitIterator(final GraphModel graph, final EdgeCursor edges);

  /**
   * @param graph the current graph model
   * @param nodes the cursor on the node to visit
   */
  void visitNode(final GraphModel graph, final NodeCursor nodes);
}
