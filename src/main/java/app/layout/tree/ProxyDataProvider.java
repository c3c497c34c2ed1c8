package app.layout.tree;

import app.graph.DataProvider;

/**
 * The node to subtree shape map as a proxy hands it to the placer it wraps.
 */
class ProxyDataProvider implements DataProvider {
  private final DataProvider shapes;

  ProxyDataProvider(ProxyNodePlacer proxy, DataProvider shapes) {
    this.shapes = shapes;
  }

  public Object get(Object node) {
    return shapes.get(node);
  }

  public int getInt(Object node) {
    return shapes.getInt(node);
  }

  public boolean getBool(Object node) {
    return shapes.getBool(node);
  }
}
