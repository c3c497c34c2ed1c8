package app.layout.tree;

import app.geom.Interval;
import app.graph.Element;

import java.util.ArrayList;

/**
 * The movable shape of a subtree while a placer places it: the root's box, the boxes and edge
 * points of the whole subtree, four borders (0 top: x to the least y, 1 right: y to the largest x,
 * 2 bottom: x to the largest y, 3 left: y to the least x) and the connector, where the edge from
 * the parent arrives. Merged shapes move along with this one. Sizes and bounds are read from the
 * boxes when asked, so the refresh calls have nothing left to recompute.
 */
public class LayoutNode {
  private final double[] box;
  private final ArrayList nodes = new ArrayList();
  private final ArrayList edges = new ArrayList();
  private final ArrayList merged = new ArrayList();
  private final Interval[] borders = new Interval[4];
  /**
   * The way from where the parent's edge meets the root box to the connector, as x0, y0, x1, ...;
   * the last point is the connector.
   */
  private double[] approach;
  private double offset;
  private double[] extraBounds;

  /** A view of a stored subtree shape. */
  LayoutNode(LayoutDefaults defaults, NodeData data) {
    box = data.box.clone();
    copy(data.nodes, nodes);
    copy(data.edges, edges);
    for (int i = 0; i < 4; i++) {
      borders[i] = data.borders[i].copy(false, false);
    }
    approach = data.approach.clone();
  }

  /** A lone node with the given box. */
  LayoutNode(Element node, double x, double y, double width, double height) {
    box = new double[]{x, y, width, height};
    nodes.add(new Object[]{node, box.clone()});
    borders[0] = new Interval(x, x + width, y);
    borders[1] = new Interval(y, y + height, x + width);
    borders[2] = new Interval(x, x + width, y + height);
    borders[3] = new Interval(y, y + height, x);
    setConnector(0, 0.0d);
  }

  // ---- placement against a line ----

  /** Moves up or down until the bottom border is gap above the line. */
  public void placeAbove(Interval line, double gap) {
    place(2, line, gap);
  }

  /** Moves up or down until the top border is gap below the line. */
  public void placeBelow(Interval line, double gap) {
    place(0, line, gap);
  }

  public void placeAt(Interval line, double gap) {
    placeBelow(line, gap);
  }

  /** Moves sideways until the left border is gap right of the line. */
  public void placeRightOf(Interval line, double gap) {
    place(3, line, gap);
  }

  public void fitInto(Interval line, double gap) {
    placeRightOf(line, gap);
  }

  public void placeAfter(Interval line, double gap) {
    placeRightOf(line, gap);
  }

  /** Moves sideways until the right border is gap left of the line. */
  public void placeBefore(Interval line, double gap) {
    place(1, line, gap);
  }

  /** Moves across border i until it is gap clear of the line; a line it never meets moves nothing. */
  private void place(int i, Interval line, double gap) {
    double d = distanceTo(i, line);
    if (d != Double.MAX_VALUE) {
      double m = i == 0 || i == 3 ? gap - d : d - gap;
      translate(i % 2 == 1 ? m : 0.0d, i % 2 == 0 ? m : 0.0d);
    }
  }

  /**
   * The free distance between border i and a line on the side that border faces, the least over
   * their common range; negative where they overlap.
   */
  public double distanceTo(int i, Interval line) {
    return i == 0 || i == 3 ? line.distanceTo(borders[i]) : borders[i].distanceTo(line);
  }

  // ---- moving ----

  public void translateX(double dx) {
    translate(dx, 0.0d);
  }

  public void moveX(double dx) {
    translate(dx, 0.0d);
  }

  public void translateY(double dy) {
    translate(0.0d, dy);
  }

  public void moveY(double dy) {
    translate(0.0d, dy);
  }

  void translate(double dx, double dy) {
    box[0] += dx;
    box[1] += dy;
    for (int i = 0; i < nodes.size(); i++) {
      double[] r = (double[]) ((Object[]) nodes.get(i))[1];
      r[0] += dx;
      r[1] += dy;
    }
    for (int i = 0; i < edges.size(); i++) {
      double[] p = (double[]) ((Object[]) edges.get(i))[1];
      for (int j = 0; j < p.length; j += 2) {
        p[j] += dx;
        p[j + 1] += dy;
      }
    }
    borders[0].move(dx, dy);
    borders[2].move(dx, dy);
    borders[1].move(dy, dx);
    borders[3].move(dy, dx);
    for (int j = 0; j < approach.length; j += 2) {
      approach[j] += dx;
      approach[j + 1] += dy;
    }
    if (extraBounds != null) {
      extraBounds[0] += dx;
      extraBounds[1] += dy;
    }
    for (int i = 0; i < merged.size(); i++) {
      ((LayoutNode) merged.get(i)).translate(dx, dy);
    }
  }

  // ---- contours and merging ----

  /** Merges the right border into the line. */
  public void extendRight(Interval line) {
    line.merge(borders[1], 1);
  }

  /** Merges the bottom border into the line. */
  public void extendBottom(Interval line) {
    line.merge(borders[2], 1);
  }

  public void mergeInto(Interval line) {
    extendBottom(line);
  }

  /** Takes the other shape in: its borders join these, and it moves with this one from now on. */
  public void merge(LayoutNode other) {
    if (other == this || contains(other)) {
      return;
    }
    merged.add(other);
    borders[0].merge(other.borders[0], -1);
    borders[1].merge(other.borders[1], 1);
    borders[2].merge(other.borders[2], 1);
    borders[3].merge(other.borders[3], -1);
  }

  public void add(LayoutNode other) {
    merge(other);
  }

  boolean contains(LayoutNode other) {
    for (int i = 0; i < merged.size(); i++) {
      LayoutNode m = (LayoutNode) merged.get(i);
      if (m == other || m.contains(other)) {
        return true;
      }
    }
    return false;
  }

  public void refresh() {
  }

  public void update() {
    refresh();
  }

  public void updateBounds() {
    refresh();
  }

  public void updatePorts() {
    refresh();
  }

  /** The frame is the placer's own, so finishing it changes no coordinate. */
  public void applyOrientation(LayoutDefaults orientation) {
    refresh();
  }

  public void finish(LayoutDefaults orientation) {
    applyOrientation(orientation);
  }

  public Interval getBorder(int i) {
    return borders[i];
  }

  public Interval getSide(int i) {
    return borders[i];
  }

  // ---- connector ----

  /**
   * The edge meets the middle of the given side of the root box, coming straight at it; off the
   * top side, the connector lies gap out from that side.
   */
  void setConnector(int side, double gap) {
    double x = side == 1 ? box[0] + box[2] : side == 3 ? box[0] : box[0] + box[2] / 2.0d;
    double y = side == 0 ? box[1] : side == 2 ? box[1] + box[3] : box[1] + box[3] / 2.0d;
    double ox = side == 1 ? gap : side == 3 ? -gap : 0.0d;
    double oy = side == 2 ? gap : 0.0d;
    approach = side == 0 ? new double[]{x, y} : new double[]{x, y, x + ox, y + oy};
  }

  /**
   * The edge still comes from above, but meets the middle of the given side of the root box: it
   * passes gap beside the box, and under it for the bottom side. The connector is where that
   * detour starts, level with the box's top; the borders take the detour in.
   */
  void setPort(int side, double gap) {
    if (side == 0) {
      setConnector(0, gap);
      return;
    }
    double left = box[0];
    double right = box[0] + box[2];
    double top = box[1];
    double bottom = box[1] + box[3];
    double out = side == 3 ? left - gap : right + gap;
    double low = side == 2 ? bottom + gap : top + box[3] / 2.0d;
    if (side == 2) {
      approach = new double[]{left + box[2] / 2.0d, bottom, left + box[2] / 2.0d, low, out, low, out, top};
      borders[2].merge(new Interval(left, out, low), 1);
    } else {
      approach = new double[]{side == 3 ? left : right, low, out, low, out, top};
    }
    borders[0].merge(new Interval(Math.min(out, left), Math.max(out, right), top), -1);
    borders[side == 3 ? 3 : 1].merge(new Interval(top, low, out), side == 3 ? -1 : 1);
  }

  double[] approach() {
    return approach;
  }

  public double getCenterX() {
    return approach[approach.length - 2];
  }

  public double getX() {
    return getCenterX();
  }

  public double connectorX() {
    return getCenterX();
  }

  public double getAnchor() {
    return getCenterX();
  }

  public double getCenterY() {
    return approach[approach.length - 1];
  }

  public double getY() {
    return getCenterY();
  }

  /** The edge from the parent always meets the connector, so nothing keeps the range. */
  public void setConnectorRange(Interval range) {
  }

  public void setExtent(Interval range) {
    setConnectorRange(range);
  }

  // ---- root box, bounds and offset ----

  public NodeBox getBox() {
    return new NodeBox(box[0], box[1], box[2], box[3]);
  }

  public NodeBox getBounds() {
    return getBox();
  }

  double[] rootBox() {
    return box;
  }

  /** The bottom of the root box, the line the root's children hang from. */
  public double rootBottom() {
    return box[1] + box[3];
  }

  /** Widens the bounds to cover the given rectangle as well. */
  public void setBounds(double x, double y, double width, double height) {
    extraBounds = new double[]{x, y, width, height};
  }

  public double getOffset() {
    return offset;
  }

  public void setOffset(double offset) {
    this.offset = offset;
  }

  public double getMinX() {
    return bounds()[0];
  }

  public double getMinY() {
    return bounds()[1];
  }

  public double getMaxX() {
    return bounds()[2];
  }

  public double getMaxY() {
    return bounds()[3];
  }

  public double maxY() {
    return getMaxY();
  }

  public double getHeight() {
    double[] b = bounds();
    return b[3] - b[1];
  }

  /** {minX, minY, maxX, maxY} over every node box of the subtree. */
  private double[] bounds() {
    double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
    addBounds(b);
    return b;
  }

  private void addBounds(double[] b) {
    for (int i = 0; i < nodes.size(); i++) {
      include(b, (double[]) ((Object[]) nodes.get(i))[1]);
    }
    if (extraBounds != null) {
      include(b, extraBounds);
    }
    for (int i = 0; i < merged.size(); i++) {
      ((LayoutNode) merged.get(i)).addBounds(b);
    }
  }

  private static void include(double[] b, double[] r) {
    b[0] = Math.min(b[0], r[0]);
    b[1] = Math.min(b[1], r[1]);
    b[2] = Math.max(b[2], r[0] + r[2]);
    b[3] = Math.max(b[3], r[1] + r[3]);
  }

  /** Adds an edge's points; its segments join the borders, so other shapes keep clear of it. */
  void addEdge(Object edge, double[] p) {
    edges.add(new Object[]{edge, p});
    for (int j = 2; j < p.length; j += 2) {
      double lo = Math.min(p[j - 2], p[j]);
      double hi = Math.max(p[j - 2], p[j]);
      if (p[j - 1] == p[j + 1]) {
        borders[0].merge(new Interval(lo, hi, p[j + 1]), -1);
        borders[2].merge(new Interval(lo, hi, p[j + 1]), 1);
      } else {
        lo = Math.min(p[j - 1], p[j + 1]);
        hi = Math.max(p[j - 1], p[j + 1]);
        borders[3].merge(new Interval(lo, hi, p[j]), -1);
        borders[1].merge(new Interval(lo, hi, p[j]), 1);
      }
    }
  }

  // ---- storing ----

  NodeData toData() {
    ArrayList allNodes = new ArrayList();
    ArrayList allEdges = new ArrayList();
    collect(allNodes, allEdges);
    Interval[] b = new Interval[4];
    for (int i = 0; i < 4; i++) {
      b[i] = borders[i].copy(false, false);
    }
    return new NodeData(allNodes, allEdges, b, box.clone(), approach.clone());
  }

  private void collect(ArrayList allNodes, ArrayList allEdges) {
    copy(nodes, allNodes);
    copy(edges, allEdges);
    for (int i = 0; i < merged.size(); i++) {
      ((LayoutNode) merged.get(i)).collect(allNodes, allEdges);
    }
  }

  /** Appends copies of the Object[] {item, double[]} entries, their coordinates copied too. */
  private static void copy(ArrayList from, ArrayList to) {
    for (int i = 0; i < from.size(); i++) {
      Object[] o = (Object[]) from.get(i);
      to.add(new Object[]{o[0], ((double[]) o[1]).clone()});
    }
  }
}
