package app.layout.tree;

import app.graph.Element;

/**
 * The edge layout spec of a chain placer for one node.
 */
class GraphItem implements EdgeLayoutSpec {
  final AbstractNodePlacer placer;
  final Element node;

  GraphItem(AbstractNodePlacer placer, Element node) {
    this.placer = placer;
    this.node = node;
  }
}
