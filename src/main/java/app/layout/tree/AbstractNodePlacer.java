package app.layout.tree;

import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.NodeAssigner;
import app.graph.Path;
import app.layout.LayoutDescriptor;
import app.layout.NodeLayout;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The common part of the node placers. A placer lays out one subtree at a time, its children
 * already laid out: createChildLayout runs the placer's placeSubtree hook, merges every child
 * shape the hook fetched into the result (placers that only move their children leave that to
 * this class), resolves the edge routes the hook made and stores the shape. The placers spell the
 * hooks and helpers in several ways; each hook calls the next spelling, so whichever one a placer
 * overrides runs.
 */
public abstract class AbstractNodePlacer implements NodePlacer {
  /** Control flags that nothing sets; the placers are right only while they are false. */
  static boolean skipRest;
  static boolean alternateFlow;

  protected double spacing = 20.0d;
  /** The frame applied to a placed subtree; it holds the constructor's defaults. */
  protected LayoutDefaults orientation;
  /** The frame stored shapes are viewed in; it holds the constructor's defaults. */
  protected LayoutDefaults config;
  /** The graph being laid out, set by each createChildLayout call; both names hold it. */
  protected LayoutDescriptor graph;
  protected LayoutDescriptor layoutDescriptor;
  /** Node to NodeData of the subtrees laid out so far. */
  protected DataProvider nodeDataMap;

  /** Child shapes fetched in the current call, and the edge routes made in it. */
  private LinkedHashMap fetched;
  private ArrayList routes;
  private LayoutNode rootLayout;

  protected AbstractNodePlacer(LayoutDefaults defaults) {
    orientation = defaults;
    config = defaults;
  }

  public void setSpacing(double spacing) {
    this.spacing = spacing;
  }

  /** The order the driver sorts a node's out-edges into first, or null to keep it. */
  public Comparator createComparator() {
    return null;
  }

  // ---- side codes ----

  public void assignPath(Element root, Path path) {
    layoutNodes(root, path);
  }

  /** Gives every child of root the side code its connector faces the parent on. */
  public void layoutNodes(Element root, NodeAssigner assigner) {
    for (GraphEdge e = root.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      assigner.assign(e.target(), toCode(getChildConnectorType(e.target())));
    }
  }

  protected byte getChildConnectorType(Element child) {
    return getLayerOffset(child);
  }

  protected byte getLayerOffset(Element child) {
    return getPlacementCode(child);
  }

  protected byte getPlacementCode(Element child) {
    return FIRST;
  }

  protected static Object toCode(byte side) {
    return Byte.valueOf(side);
  }

  // ---- placing ----

  public NodeData createChildLayout(DataProvider shapes, DataProvider clGroups, LayoutDescriptor graph,
                                    Element root, byte side) {
    nodeDataMap = shapes;
    this.graph = graph;
    layoutDescriptor = graph;
    fetched = new LinkedHashMap();
    routes = new ArrayList();
    rootLayout = null;
    LayoutNode layout = placeSubtree(root, side);
    for (Iterator it = fetched.values().iterator(); it.hasNext(); ) {
      layout.merge((LayoutNode) it.next());
    }
    double[] box = layout.rootBox();
    for (int i = 0; i < routes.size(); i++) {
      EdgeLayout route = (EdgeLayout) routes.get(i);
      layout.addEdge(route.edge, route.resolve(box));
    }
    return layout.toData();
  }

  protected LayoutNode placeSubtree(Element root, byte side) {
    return layoutNode(root, side);
  }

  protected LayoutNode layoutNode(Element root, byte side) {
    return layoutSubtree(root, side);
  }

  /** Without a placer's own rule, the root is laid out alone. */
  protected LayoutNode layoutSubtree(Element root, byte side) {
    return createLayoutNode(root);
  }

  // ---- helpers for the hooks ----

  /** The root alone, where the graph has it; a placer that moves it says where to. */
  protected LayoutNode createLayoutNode(Element node) {
    NodeLayout box = graph.getNodeLayout(node);
    LayoutNode layout = new LayoutNode(node, box.getX(), box.getY(), box.getWidth(), box.getHeight());
    if (rootLayout == null) {
      rootLayout = layout;
    }
    return layout;
  }

  protected LayoutNode newLayout(Element node) {
    return createLayoutNode(node);
  }

  /** The child's laid out subtree; the same object for the whole call. */
  protected LayoutNode getLayoutNode(Element child) {
    LayoutNode layout = (LayoutNode) fetched.get(child);
    if (layout == null) {
      layout = new LayoutNode(config, (NodeData) nodeDataMap.get(child));
      fetched.put(child, layout);
    }
    return layout;
  }

  protected LayoutNode layoutOf(Element child) {
    return getLayoutNode(child);
  }

  protected LayoutNode getSubtreeLayout(Element child) {
    return getLayoutNode(child);
  }

  protected EdgeLayout createEdgeLayout(GraphEdge edge, LayoutNode child) {
    return new EdgeLayout(this, edge, child, spacing / 2.0d);
  }

  protected EdgeLayout edgeLayoutOf(GraphEdge edge, LayoutNode child) {
    return createEdgeLayout(edge, child);
  }

  protected EdgeLayout getEdgeLayout(GraphEdge edge, LayoutNode child) {
    return createEdgeLayout(edge, child);
  }

  /** Called when a route is finished; it is resolved once the placement is done. */
  void register(EdgeLayout route) {
    if (!routes.contains(route)) {
      routes.add(route);
    }
  }

  protected PortPlacer createPortPlacer(Element node, LayoutNode layout) {
    return new PortPlacer(layout, spacing / 2.0d);
  }

  protected PortPlacer portPlacer(Element node, LayoutNode layout) {
    return createPortPlacer(node, layout);
  }

  /** The target side constraint of the node's in-edge; any side where none is given. */
  protected PortConstraint getPortConstraint(Element node) {
    GraphEdge in = node.firstInEdge();
    DataProvider p = in == null ? null : node.getGraph().getDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY);
    Object pc = p == null ? null : p.get(in);
    return pc instanceof PortConstraint ? (PortConstraint) pc : PortConstraint.create((byte) 0);
  }

  protected PortConstraint portConstraint(Element node) {
    return getPortConstraint(node);
  }

  /** Where an out-edge leaves the root: the middle of the root box's bottom side. */
  protected LabelLayout labelLayout(GraphEdge edge) {
    NodeBox box = rootLayout.getBox();
    return new LabelLayout(box.getX() + box.getWidth() / 2.0d, box.getMaxY());
  }

  // ---- edge layout specs ----

  public EdgeLayoutSpec createEdgeLayout(LayoutContext context, LayoutDescriptor graph, Element node) {
    return createEdgeLayouter(context, graph, node);
  }

  /** No spec unless a placer makes one. */
  public EdgeLayoutSpec createEdgeLayouter(LayoutContext context, LayoutDescriptor graph, Element node) {
    return null;
  }
}
