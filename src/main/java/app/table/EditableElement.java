package app.table;

import app.graph.NodeCursor;

/** The graph a view shows, with its selection; GraphModel is the implementation. */
public interface EditableElement {
  boolean isSelectionEmpty();

  a.graph.OptionalValue selectedLabels();

  NodeCursor selectedNodes();

  app.graph.EdgeCursor selectedEdges();

  NodeCursor nodes();

  NodeElement getRealizer(a.graph.GraphEdge edge);
}
