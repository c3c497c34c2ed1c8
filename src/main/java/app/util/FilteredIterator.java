/*
 * Wraps an iterator and yields only the elements the filter's getBool accepts, keeping one match
 * read ahead: the constructor and each next call advance the source to the following match, so
 * hasNext only reports that buffered state.
 */
package app.util;

import app.graph.DataProvider;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements of another iterator for which the filter's getBool is true.
 */
public class FilteredIterator implements Iterator {
  private final Iterator source;
  private final DataProvider filter;
  private Object next;
  private boolean hasNext;

  public FilteredIterator(final Iterator source, final DataProvider filter) {
    this.source = source;
    this.filter = filter;
    advance();
  }

  public boolean hasNext() {
    return hasNext;
  }

  public Object next() {
    if (!hasNext) {
      throw new NoSuchElementException();
    }
    final Object current = next;
    advance();
    return current;
  }

  /**
   * Reading ahead consumes the source and calls the filter before the caller asks; clearing next
   * at the end drops the last rejected element.
   */
  private void advance() {
    hasNext = false;
    while (source.hasNext()) {
      next = source.next();
      if (filter.getBool(next)) {
        hasNext = true;
        return;
      }
    }
    next = null;
  }
}
