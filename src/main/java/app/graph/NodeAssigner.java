package app.graph;

/**
 * Takes a value per node, such as the side code a tree placer gives each child.
 */
public interface NodeAssigner {
  void assign(Object node, Object value);
}
