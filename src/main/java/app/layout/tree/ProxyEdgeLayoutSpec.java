package app.layout.tree;

import app.graph.Element;
import app.layout.LayoutDescriptor;

/**
 * The spec of a wrapped placer, together with the proxy and the run it was made for.
 */
class ProxyEdgeLayoutSpec implements EdgeLayoutSpec {
  final ProxyNodePlacer proxy;
  final EdgeLayoutSpec wrapped;
  final LayoutContext context;
  final LayoutDescriptor graph;
  final Element node;
  final LayoutDefaults defaults;

  ProxyEdgeLayoutSpec(ProxyNodePlacer proxy, EdgeLayoutSpec wrapped, LayoutContext context,
                      LayoutDescriptor graph, Element node, LayoutDefaults defaults) {
    this.proxy = proxy;
    this.wrapped = wrapped;
    this.context = context;
    this.graph = graph;
    this.node = node;
    this.defaults = defaults;
  }
}
