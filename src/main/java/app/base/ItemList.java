package app.base;

import app.graph.CellList;
import app.graph.ListCursor;

/**
 * A list of arbitrary items, as the view side names it.
 */
public class ItemList extends CellList {
  public ItemList() {
  }

  public ItemList(final ListCursor cursor) {
    super(cursor);
  }
}
