/*
 * Creates edge maps backed by a HashMap, in which setting null removes the key and the typed
 * getters read an absent key as 0 or false.
 */
package app.util;

import app.graph.GraphEdgeMap;

import java.util.HashMap;

/**
 * Makes data maps.
 */
public final class Maps {
  private Maps() {
  }

  public static GraphEdgeMap newEdgeMap() {
    return new HashDataMap();
  }

  /** A map on a HashMap; a missing number is 0 and a missing boolean false. */
  private static final class HashDataMap implements GraphEdgeMap {
    private final HashMap values = new HashMap();

    public Object get(final Object key) {
      return values.get(key);
    }

    public void set(final Object key, final Object value) {
      if (value == null) {
        values.remove(key);
      } else {
        values.put(key, value);
      }
    }

    public int getInt(final Object key) {
      final Object v = get(key);
      // A stored value that is not a Number throws ClassCastException; a stored 2.7 reads back as
      // 2, since intValue truncates.
      return v == null ? 0 : ((Number) v).intValue();
    }

    public boolean getBool(final Object key) {
      final Object v = get(key);
      return v != null && ((Boolean) v).booleanValue();
    }
  }
}
