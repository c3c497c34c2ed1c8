package app.table;

import app.geom.LabelLayout;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.GraphEdge;
import app.graph.Node;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A port of a node (the name notwithstanding): a small box at an offset from the node's centre
 * where edge ends attach. An edge end is attached by giving the edge realizer an end made by
 * createPort; the layout may then move the end, and assignPort moves the port after it.
 */
public class NodeLabel {
  NodeRealizer realizer;
  private double dx;
  private double dy;
  private final double width = 6;
  private final double height = 6;
  private boolean selected;
  private boolean highlighted;

  /** An edge end relative to its node's centre, attached to a port (or to none). */
  public static final class End extends app.util.LabelLayout {
    final NodeLabel port;

    End(double x, double y, NodeLabel port) {
      super(x, y);
      this.port = port;
    }
  }

  public NodeLabel() {
  }

  NodeLabel(NodeLabel template) {
    dx = template.dx;
    dy = template.dy;
  }

  public NodeRealizer getRealizer() {
    return realizer;
  }

  /** Places the port at the given offset from its node's centre. */
  public void setOffset(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  /** The absolute location of the port's centre. */
  public LabelLayout getLocation() {
    return new LabelLayout(realizer.getCenterX() + dx, realizer.getCenterY() + dy);
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public static Rectangle2D getFrame(NodeLabel port) {
    LabelLayout c = port.getLocation();
    return new Rectangle2D.Double(c.x - port.width / 2, c.y - port.height / 2, port.width, port.height);
  }

  public boolean contains(double x, double y) {
    return getFrame(this).contains(x, y);
  }

  /** A port shows while it belongs to a node. */
  public boolean isVisible() {
    return realizer != null;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    if (this.selected == selected) return;
    this.selected = selected;
    if (realizer != null && realizer.model() != null) realizer.model().selectionChanged(this);
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  /** Whether the port is to be painted highlighted into the given graphics. */
  public static boolean isHighlighted(NodeLabel port, Graphics2D g) {
    return port.highlighted;
  }

  /** The edges whose target end is attached here. */
  public EdgeCursor inEdges() {
    return attached(false, true);
  }

  /** The edges whose source end is attached here. */
  public EdgeCursor outEdges() {
    return attached(true, false);
  }

  public EdgeCursor edges() {
    return attached(true, true);
  }

  private EdgeCursor attached(boolean out, boolean in) {
    EdgeList list = new EdgeList();
    GraphModel graph = realizer == null ? null : realizer.model();
    if (graph != null) {
      Node node = realizer.getElement();
      for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
        Edge e = ec.edge();
        NodeElement er = graph.getEdgeElement(e);
        if (out && e.source() == node && er.sourceNodePort == this || in && e.target() == node && er.targetNodePort == this) list.add(e);
      }
    }
    return list.edges();
  }

  /** The port the edge's source (or target) end is attached to, or null. */
  public static NodeLabel find(GraphModel graph, GraphEdge edge, boolean source) {
    NodeElement er = graph.getEdgeElement(edge);
    return source ? sourceOf(er) : targetOf(er);
  }

  public static NodeLabel of(GraphModel graph, GraphEdge edge, boolean source) {
    return find(graph, edge, source);
  }

  public static NodeLabel sourceOf(NodeElement edge) {
    return edge.sourceNodePort;
  }

  public static NodeLabel targetOf(NodeElement edge) {
    return edge.targetNodePort;
  }

  /** An edge end on the port, to attach an edge realizer's end with setSourcePort/setTargetPort. */
  public static End createPort(NodeLabel port) {
    return new End(port.dx, port.dy, port);
  }

  /** Moves the port onto an edge end (relative to the node's centre). */
  public static void assignPort(NodeLabel port, Point end) {
    port.setOffset(end.x, end.y);
  }

  /** The port's location relative to its node's centre, as an edge end layout. */
  public static app.util.LabelLayout toLayout(NodeLabel port) {
    return new app.util.LabelLayout(port.dx, port.dy);
  }

  public PortAnchor getAnchor() {
    return new PortAnchor(dx, dy);
  }

  /** Moves the port to the anchor; the anchor replaces the offset rather than adding to it. */
  public void addOffset(PortAnchor anchor) {
    setOffset(anchor.dx, anchor.dy);
  }
}
