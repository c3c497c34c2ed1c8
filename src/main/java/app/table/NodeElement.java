package app.table;

import app.geom.Point;
import app.graph.Edge;
import app.layout.NodeIntMap;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Path2D;
import java.util.ArrayList;

/**
 * How an edge looks (the name notwithstanding): colour, visibility, selection and labels. It is
 * also the edge's layout in its GraphModel (end points relative to the node centres, and bends),
 * so a layout stage run on the model moves what is painted. Each end may be attached to a port.
 */
public class NodeElement extends NodeIntMap implements Paintable {
  private final Edge edge;
  private Color color = Color.BLACK;
  private boolean visible = true;
  private boolean selected;
  private final ArrayList labels = new ArrayList();
  NodeLabel sourceNodePort;
  NodeLabel targetNodePort;

  public NodeElement(Edge edge) {
    this.edge = edge;
  }

  /** The edge, or null for a realizer that belongs to no graph. */
  public Edge getEdge() {
    return edge;
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    if (this.selected == selected) return;
    this.selected = selected;
    if (model() != null) model().selectionChanged(edge);
  }

  public int labelCount() {
    return labels.size();
  }

  public EdgeLabel getLabel(int index) {
    return (EdgeLabel) labels.get(index);
  }

  public EdgeLabel getLabel() {
    return labels.isEmpty() ? null : getLabel(0);
  }

  public void addLabel(EdgeLabel label) {
    label.owner = this;
    labels.add(label);
  }

  /** Moves the source end; an end made by NodeLabel.createPort also attaches it to that port. */
  public void setSourcePort(Point end) {
    setSourcePoint(end);
    if (end instanceof NodeLabel.End) sourceNodePort = ((NodeLabel.End) end).port;
  }

  public void setTargetPort(Point end) {
    setTargetPoint(end);
    if (end instanceof NodeLabel.End) targetNodePort = ((NodeLabel.End) end).port;
  }

  /** The source end as it lies now, with the port it is attached to. */
  public NodeLabel.End getSourcePort() {
    return new NodeLabel.End(getSourcePoint().x, getSourcePoint().y, sourceNodePort);
  }

  public NodeLabel.End getTargetPort() {
    return new NodeLabel.End(getTargetPoint().x, getTargetPoint().y, targetNodePort);
  }

  /** The graph model of the edge, or null. */
  GraphModel model() {
    return edge != null && edge.getGraph() instanceof GraphModel ? (GraphModel) edge.getGraph() : null;
  }

  /** Asks the views of the edge's graph to repaint. */
  public void repaint() {
    if (model() != null) model().repaint();
  }

  /** The path through the end points and bends; empty for a realizer that belongs to no graph. */
  Path2D path() {
    Path2D.Double path = new Path2D.Double();
    if (model() == null) return path;
    Object[] p = model().getPathList(edge).toArray();
    for (int i = 0; i < p.length; i++) {
      Point q = (Point) p[i];
      if (i == 0) path.moveTo(q.x, q.y);
      else path.lineTo(q.x, q.y);
    }
    return path;
  }

  /** The line of the edge, when visible. */
  public void paint(Graphics2D g) {
    if (!visible) return;
    g.setColor(color);
    g.draw(path());
  }

  /** The labels of the edge, when visible. */
  public void paintOverlay(Graphics2D g) {
    if (!visible) return;
    for (int i = 0; i < labels.size(); i++) getLabel(i).paint(g);
  }

  /** The box of the line and the labels. */
  public Rectangle getBounds() {
    Rectangle r = path().getBounds();
    Rectangle l = new Rectangle();
    for (int i = 0; i < labels.size(); i++) {
      getLabel(i).calcBounds(l);
      r = r.union(l);
    }
    return r;
  }
}
