package app.layout;

import app.graph.GraphEdge;

/**
 * Names the base edge of a split part and whether the part belongs at the base edge's source.
 */
final class EdgeSlot {
  private final GraphEdge edge;
  private final boolean source;

  EdgeSlot(GraphEdge edge, boolean source) {
    this.edge = edge;
    this.source = source;
  }

  static boolean isSource(EdgeSlot slot) {
    return slot.source;
  }

  static GraphEdge getEdge(EdgeSlot slot) {
    return slot.edge;
  }
}
