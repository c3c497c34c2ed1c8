package app.table;

import java.util.Iterator;

/**
 * The paint order of a graph's elements (forward) and its reverse; the reverse, top-most first,
 * is the order of hit testing.
 */
public interface TraversalSource extends HitIteratorSource {
    Iterator forwardIterator(GraphModel model, int mask);

    Iterator reverseIterator(GraphModel model, int mask);

    default Iterator createIterator(final GraphModel model, final int types) {
        return reverseIterator(model, types);
    }
}
