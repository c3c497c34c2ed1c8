package app.table;

import app.base.ItemList;

/**
 * A list of <code>Target</code> elements.
 */
public class ElementCollection extends ItemList {

    /**
     * Creates a new empty <code>ElementCollection</code> instance.
     */
    public ElementCollection() {
    }

    /**
     * Creates a new <code>ElementCollection</code> instance
     * initialized with the contents of a <code>Cursor</code>.
     * @param cursor the <code>Cursor</code> to draw initial elements from
     */
    public ElementCollection(Cursor cursor) {
        super(cursor);
    }

    /**
     * Returns the first element of this collection cast to <code>Target</code>.
     * @return the first element as <code>Target</code>.
     */
    public Target getTarget() {
        // Only the first element is returned; a first element that is not a Target fails here with
        // a ClassCastException.
        return (Target) first();
    }

    /**
     * Creates a new <code>Cursor</code> over the <code>Target</code>
     * instances in this <code>ElementCollection</code>.
     * @return a new <code>Cursor</code> over the <code>Target</code>
     * instances in this <code>ElementCollection</code>.
     */
    public Cursor createCursor() {
        // Each call creates a new ElementCursor over this collection, so no cursor is shared
        // between callers.
        return new ElementCursor(this);
    }
}
