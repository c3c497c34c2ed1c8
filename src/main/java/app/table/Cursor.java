package app.table;

import app.graph.ListCursor;

/**
 * A cursor over the items of a list.
 */
public interface Cursor extends ListCursor {
}
