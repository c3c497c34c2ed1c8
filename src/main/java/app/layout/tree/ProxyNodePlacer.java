package app.layout.tree;

import app.graph.DataProvider;
import app.graph.Element;
import app.graph.Path;
import app.layout.LayoutDescriptor;
import app.table.BitKey;

/**
 * Node placer that delegates to a wrapped {@link NodePlacer}.
 */
class ProxyNodePlacer extends AbstractNodePlacer
{
  
  /**
   * Every NodePlacer call except the two guarded methods is passed to this placer.
   */
  private final NodePlacer wrappedPlacer;

  /**
   * This field is reachable only through the static getOwner.
   */
  private final LayoutContext owner;

  public ProxyNodePlacer(final LayoutContext owner, final NodePlacer wrappedPlacer, final LayoutDefaults defaults) {
      super(defaults);
      this.owner = owner;
      this.wrappedPlacer = wrappedPlacer;
  }

  public void assignPath(final Element node, final Path path) {
      wrappedPlacer.assignPath(node, path);
  }

  /**
   * This method should never be called since its behavior depends on
   * the actual {@link NodePlacer}s.
   * @throws UnsupportedOperationException
   */
  protected byte getChildConnectorType(final Element parent) {
      long key = guardKey ^ 0x2c7bb3bd3f5dL;
      throw new UnsupportedOperationException(
              "This method should not be reached since the " +
              "wrapped NodePlacer determines the child connector.");
  }

  public NodeData createChildLayout(final DataProvider shapes,
                                    final DataProvider clGroups,
                                    final LayoutDescriptor graph,
                                    final Element root,
                                    final byte rootOrientation) {
      // The wrapped placer reads the subtree shapes through a provider bound to this proxy rather
      // than through shapes directly.
      final DataProvider wrappedShapes = new ProxyDataProvider(this, shapes);
      return wrappedPlacer.createChildLayout(wrappedShapes,
                                             clGroups,
                                             graph,
                                             root,
                                             rootOrientation);
  }

  /**
   * This method should never be called since its behavior depends on
   * the actual {@link NodePlacer}s.
   * @throws UnsupportedOperationException
   */
  protected LayoutNode placeSubtree(final Element rootNode,
                                    final byte orientation) {
      long key = guardKey ^ 0x5605f84c83f5L;
      throw new UnsupportedOperationException(
              "This method should not be reached since the " +
              "wrapped NodePlacer places the subtree.");
  }

  /**
   * Wraps the edge layout spec computed by the wrapped {@link NodePlacer}.
   */
  public EdgeLayoutSpec createEdgeLayout(final LayoutContext context,
                                         final LayoutDescriptor graph,
                                         final Element node) {
      // The spec from the wrapped placer is wrapped again, together with this proxy, the context
      // and the descriptor.
      return new ProxyEdgeLayoutSpec(this, wrappedPlacer.createEdgeLayout(context, graph, node), context, graph, node, config);
  }

  /**
   * Returns the owning {@link LayoutContext} of the given placer.
   */
  static LayoutContext getOwner(final ProxyNodePlacer placer) {
      // A null placer throws NullPointerException here.
      return placer.owner;
  }
  
  /**
   * This is computed when the class is initialized, so a failure in BitKey.register surfaces as a
   * class initialization error.
   */
  private static final long guardKey = BitKey.register(4154831622868740660L, -1704588303144768907L, null).mix(61638096824393L);
}
