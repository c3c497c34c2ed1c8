package app.layout;

import app.geom.LabelLayout;
import app.geom.Rect2D;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.GraphEdge;
import app.graph.GraphEdgeMap;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.PointList;
import app.util.Maps;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The working state of one run of {@link EdgeBendingLayouter}: the port placements of the edge ends,
 * the end points from before the core layout, the edges marked for routing, and, while edges are
 * split, the box node around each split node, the split parts with their slots and the dummy nodes.
 */
class BendState {
  private final GraphEdgeMap sourcePoints = Maps.newEdgeMap();
  private final GraphEdgeMap targetPoints = Maps.newEdgeMap();
  private final HashMap sourcePorts = new HashMap();
  private final HashMap targetPorts = new HashMap();
  private final HashSet marked = new HashSet();
  private final HashMap slots = new HashMap();
  private final HashMap boxes = new HashMap();
  private final EdgeList mergedEdges = new EdgeList();
  private final NodeList dummyNodes = new NodeList();

  /**
   * Records the end points of the edges, relative to the node centers, as they are now. The second
   * argument is null at the only call site and is not read.
   */
  BendState(LayoutDescriptor descr, Object unused) {
    for (EdgeCursor ec = descr.edges(); ec.ok(); ec.next()) {
      GraphEdge edge = ec.edge();
      sourcePoints.set(edge, descr.getSourcePoint(edge));
      targetPoints.set(edge, descr.getTargetPoint(edge));
    }
  }

  void setSourcePort(GraphEdge edge, PortPlacement port) {
    sourcePorts.put(edge, port);
  }

  void setTargetPort(GraphEdge edge, PortPlacement port) {
    targetPorts.put(edge, port);
  }

  PortPlacement getSourcePort(GraphEdge edge) {
    return (PortPlacement) sourcePorts.get(edge);
  }

  PortPlacement getTargetPort(GraphEdge edge) {
    return (PortPlacement) targetPorts.get(edge);
  }

  boolean hasSourcePort(GraphEdge edge) {
    return getSourcePort(edge) != null;
  }

  boolean hasTargetPort(GraphEdge edge) {
    return getTargetPort(edge) != null;
  }

  void markForRouting(GraphEdge edge) {
    marked.add(edge);
  }

  boolean isMarkedForRouting(GraphEdge edge) {
    return marked.contains(edge);
  }

  /** Drops the bends and puts the ends at the node centers, so the delegate routes the whole edge. */
  void resetEdge(GraphEdge edge, LayoutDescriptor descr) {
    descr.setPoints(edge, new PointList());
    descr.setSourcePoint(edge, new LabelLayout(0, 0));
    descr.setTargetPoint(edge, new LabelLayout(0, 0));
  }

  /** The placements of both ends, as {source, target}, of every edge that has one. */
  GraphEdgeMap getPortProvider() {
    GraphEdgeMap ports = Maps.newEdgeMap();
    HashSet edges = new HashSet(sourcePorts.keySet());
    edges.addAll(targetPorts.keySet());
    for (Object edge : edges) {
      ports.set(edge, new PortPlacement[] {getSourcePort((GraphEdge) edge),
                                           getTargetPort((GraphEdge) edge)});
    }
    return ports;
  }

  EdgeList getMergedEdges() {
    return mergedEdges;
  }

  NodeList getDummyNodes() {
    return dummyNodes;
  }

  EdgeSlot getSlot(GraphEdge part) {
    return (EdgeSlot) slots.get(part);
  }

  /** The box node around the given node, or null. */
  Node getBox(Node node) {
    return (Node) boxes.get(node);
  }

  static void release(BendState state) {
    state.sourcePorts.clear();
    state.targetPorts.clear();
    state.marked.clear();
    state.slots.clear();
    state.boxes.clear();
    state.mergedEdges.clear();
    state.dummyNodes.clear();
  }

  /**
   * The box node around the node, made on first use for a node at which an edge end has a port. Its
   * margin is the spacing to the nearest neighbor the node does not overlap. Null for other nodes.
   */
  static Node getOrCreateBox(BendState state, Node node, LayoutDescriptor descr) {
    Node box = state.getBox(node);
    if (box != null) {
      return box;
    }
    boolean hasPort = false;
    double margin = Double.POSITIVE_INFINITY;
    for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
      GraphEdge edge = ec.edge();
      hasPort |= edge.source() == node && state.hasSourcePort(edge)
          || edge.target() == node && state.hasTargetPort(edge);
      Node other = edge.source() == node ? edge.target() : edge.source();
      if (other != node && !Rect2D.intersects(descr.getBounds(node), descr.getBounds(other))) {
        margin = Math.min(margin, EdgeBendingLayouter.spacing(descr, node, other));
      }
    }
    if (!hasPort) {
      return null;
    }
    if (margin == Double.POSITIVE_INFINITY) {
      margin = 0;
    }
    Rect2D r = descr.getBounds(node);
    box = createDummy(state, descr, r.x - margin, r.y - margin, r.width + 2 * margin, r.height + 2 * margin);
    state.boxes.put(node, box);
    return box;
  }

  /**
   * Splits off the part of the edge between the node and a dummy node at the split point. The part
   * runs in the edge's direction, takes the edge's placement at the node and enters or leaves the
   * dummy on the side that faces the node; it is marked for routing.
   */
  static void splitEdge(BendState state, GraphEdge edge, Node node, NodeLayout box,
                        LabelLayout split, LayoutDescriptor descr) {
    Node dummy = createDummy(state, descr, split.x, split.y, 0, 0);
    boolean isSource = edge.source() == node;
    GraphEdge part = isSource ? descr.createEdge(node, dummy) : descr.createEdge(dummy, node);
    // The dummy's side that faces the node has the code of the direction into the box.
    PortPlacement atDummy = PortPlacement.create(0, 0, (byte) inward(box, split));
    if (isSource) {
      state.setSourcePort(part, state.getSourcePort(edge));
      state.setTargetPort(part, atDummy);
      descr.setSourcePoint(part, descr.getSourcePoint(edge));
    } else {
      state.setSourcePort(part, atDummy);
      state.setTargetPort(part, state.getTargetPort(edge));
      descr.setTargetPoint(part, descr.getTargetPoint(edge));
    }
    state.slots.put(part, new EdgeSlot(edge, isSource));
    state.mergedEdges.add(part);
    state.markForRouting(part);
  }

  static LabelLayout toSplitPoint(BendState state, LayoutDescriptor descr, LabelLayout point) {
    return point;
  }

  /**
   * The direction from the split point of the part into the box around its node: 1 up, 2 down,
   * 4 right, 8 left.
   */
  static int getDirection(BendState state, LayoutDescriptor descr, GraphEdge part, boolean isSource) {
    Node node = isSource ? part.source() : part.target();
    Node dummy = isSource ? part.target() : part.source();
    return inward(descr.getLayout(state.getBox(node)), descr.getCenter(dummy));
  }

  static GraphEdgeMap getSourcePoints(BendState state) {
    return state.sourcePoints;
  }

  static GraphEdgeMap getTargetPoints(BendState state) {
    return state.targetPoints;
  }

  /** The direction into the box from the nearest side of its border. */
  private static int inward(NodeLayout box, LabelLayout p) {
    double top = Math.abs(p.y - box.getY());
    double bottom = Math.abs(box.getY() + box.getHeight() - p.y);
    double left = Math.abs(p.x - box.getX());
    double right = Math.abs(box.getX() + box.getWidth() - p.x);
    double min = Math.min(Math.min(top, bottom), Math.min(left, right));
    return min == top ? 2 : min == bottom ? 1 : min == left ? 4 : 8;
  }

  private static Node createDummy(BendState state, LayoutDescriptor descr,
                                  double x, double y, double width, double height) {
    Node node = descr.createNode();
    descr.getNodeLayout(node).setLocation(x, y);
    descr.getNodeLayout(node).setSize(width, height);
    state.dummyNodes.add(node);
    return node;
  }
}
