/*
 * Adapts an element collection to the Cursor interface by forwarding each call to one list cursor
 * that is taken when the adapter is built.
 */
package app.table;

import app.graph.ListCursor;

/**
 * A cursor over the targets of an element collection.
 */
final class ElementCursor implements Cursor {
    private final ListCursor cursor;

    ElementCursor(ElementCollection collection) {
        // The cursor is fetched only once, so all four methods share its single position.
        cursor = collection.cursor();
    }

    public boolean ok() {
        return cursor.ok();
    }

    public Object current() {
        return cursor.current();
    }

    public void next() {
        cursor.next();
    }

    public int size() {
        return cursor.size();
    }
}
