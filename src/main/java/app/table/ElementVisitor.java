package app.table;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;

/** 
 * Callbacks that receive a graph model together with either a cursor or a node.
 */
public interface ElementVisitor {
  /**
   * @param element the current graph model
   * @param edge the cursor to visit
   */
  void visitIterator(final GraphModel element, final EdgeCursor edge);

  /**
   * @param element the current graph model
   * @param node the node to visit
   */
  void visitNode(final GraphModel element, final NodeCursor node);
}
