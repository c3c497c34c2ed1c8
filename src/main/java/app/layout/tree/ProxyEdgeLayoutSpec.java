package app.layout.tree;

import app.graph.Element;
import app.layout.LayoutDescriptor;

/**
 * The spec a proxy hands out for the spec of the placer it wraps; nothing reads its parts.
 */
class ProxyEdgeLayoutSpec implements EdgeLayoutSpec {
  ProxyEdgeLayoutSpec(ProxyNodePlacer proxy, EdgeLayoutSpec wrapped, LayoutContext context,
                      LayoutDescriptor graph, Element node, LayoutDefaults defaults) {
  }
}
