/*
 * CellList whose nodes() cursor returns the stored objects typed as Node.
 */
package app.graph;

/**
 * A list of nodes.
 */
public class NodeList extends CellList {
  public NodeList() {
  }

  public NodeList(final ListCursor cursor) {
    super(cursor);
  }

  public NodeCursor nodes() {
    return new Nodes(this);
  }
}
