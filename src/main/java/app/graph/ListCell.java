package app.graph;

/**
 * A cell of a {@link CellList}: holds one element and links to its neighbours (null at the ends).
 */
public class ListCell {
  Object info;
  ListCell next;
  ListCell prev;

  ListCell(final Object info) {
    this.info = info;
  }

  public Object getInfo() {
    return info;
  }

  public ListCell next() {
    return next;
  }
}
