package a.util;

import a.graph.DataProvider;

/**
 * A base for data providers: a subclass overrides the methods it serves, the others refuse.
 */
public class DataProviderAdapter implements DataProvider {
  public Object get(final Object key) {
    throw new UnsupportedOperationException();
  }

  public int getInt(final Object key) {
    throw new UnsupportedOperationException();
  }

  public boolean getBool(final Object key) {
    throw new UnsupportedOperationException();
  }
}
