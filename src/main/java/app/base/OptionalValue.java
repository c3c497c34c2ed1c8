package app.base;

import app.graph.ListCursor;

/**
 * A cursor over the objects of a list (the name notwithstanding).
 */
public interface OptionalValue extends ListCursor {
}
