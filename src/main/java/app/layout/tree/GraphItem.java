package app.layout.tree;

import app.graph.Element;

/**
 * The edge layout spec of a chain placer for one node.
 */
class GraphItem implements EdgeLayoutSpec {
  GraphItem(AbstractNodePlacer placer, Element node) {
  }
}
