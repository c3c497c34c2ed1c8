package a.graph;

import app.graph.ListCursor;

/**
 * A cursor over the objects of a list, as the view side names it.
 */
public interface OptionalValue extends ListCursor {
}
