package app.layout.tree;

import app.graph.DataProvider;

/**
 * Gives every node the same value: the given number, or 0 for the row of every child, so all
 * children form one row.
 */
class DefaultRowProvider implements DataProvider {
  private final Object value;

  DefaultRowProvider(Object value) {
    this.value = value;
  }

  public Object get(Object node) {
    return value;
  }

  public int getInt(Object node) {
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBool(Object node) {
    return Boolean.TRUE.equals(value);
  }

  public double getDouble(Object node) {
    return value instanceof Number ? ((Number) value).doubleValue() : 0.0d;
  }
}
