/*
 * CellList whose edges() cursor returns the stored objects typed as Edge.
 */
package app.graph;

/**
 * A list of edges.
 */
public class EdgeList extends CellList {
  public EdgeList() {
  }

  public EdgeList(final ListCursor cursor) {
    super(cursor);
  }

  public EdgeCursor edges() {
    return new Edges(this);
  }
}
