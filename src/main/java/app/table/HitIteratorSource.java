package app.table;

import java.util.Iterator;

/** Gives the hit-test candidates of the kinds in types, top-most first. */
public interface HitIteratorSource {
    Iterator createIterator(GraphModel model, int types);
}
