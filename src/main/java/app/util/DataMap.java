package app.util;

import app.graph.DataProvider;

/**
 * A data provider whose values can be set. Setting null removes the key.
 */
public interface DataMap extends DataProvider {
  void set(Object key, Object value);
}
