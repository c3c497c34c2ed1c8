package app.layout.tree;

import app.graph.Element;

import java.util.HashMap;

/**
 * What a tree layout run keeps per node: its index among its parent's children.
 */
class TreeLayoutData {
  private final HashMap data = new HashMap();

  Info getData(Element node) {
    return (Info) data.get(node);
  }

  void setIndex(Element node, int index) {
    data.put(node, new Info(index));
  }

  static class Info {
    private final int index;

    Info(int index) {
      this.index = index;
    }

    int getIndex() {
      return index;
    }
  }
}
