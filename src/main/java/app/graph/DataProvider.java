package app.graph;

/**
 * Gives a value for a key (a node, an edge or a graph).
 */
public interface DataProvider {
  Object get(Object key);

  int getInt(Object key);

  boolean getBool(Object key);
}
