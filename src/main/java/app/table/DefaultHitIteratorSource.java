package app.table;

import java.util.Iterator;

/** The candidate order of a view without a {@link HitOrder}: reverse paint order by nesting level. */
public class DefaultHitIteratorSource implements HitIteratorSource {
    public Iterator createIterator(final GraphModel model, final int types) {
        return new IteratorFactory(new EdgeLevels(), null).reverseIterator(model, types);
    }
}
