package app.layout;

import app.geom.LabelLayout;
import app.geom.Point;

import java.util.ArrayList;

/**
 * The live layout of an edge (the name notwithstanding): its end points, relative to the node
 * centres, and its bends, absolute. It is also the edge's port info.
 */
public class NodeIntMap implements EdgeLayout, PortInfo {
  private LabelLayout source = new LabelLayout(0, 0);
  private LabelLayout target = new LabelLayout(0, 0);
  private final ArrayList bends = new ArrayList();

  public LabelLayout getSourcePoint() {
    return source;
  }

  public LabelLayout getTargetPoint() {
    return target;
  }

  public void setSourcePoint(final Point p) {
    source = toLabelLayout(p);
  }

  public void setTargetPoint(final Point p) {
    target = toLabelLayout(p);
  }

  public int pointCount() {
    return bends.size();
  }

  public LabelLayout getPoint(final int index) {
    return (LabelLayout) bends.get(index);
  }

  public void addPoint(final double x, final double y) {
    bends.add(new LabelLayout(x, y));
  }

  public void setPoint(final int index, final double x, final double y) {
    bends.set(index, new LabelLayout(x, y));
  }

  public void clearPoints() {
    bends.clear();
  }

  public Point getSourceLayout() {
    return getSourcePoint();
  }

  public void setSourceLayout(final Point location) {
    setSourcePoint(location);
  }

  public Point getTargetLayout() {
    return getTargetPoint();
  }

  public void setTargetLayout(final Point location) {
    setTargetPoint(location);
  }

  // Stored points are LabelLayouts, the bottom point class, so readers may cast to any point name.
  static LabelLayout toLabelLayout(final Point p) {
    return p instanceof LabelLayout ? (LabelLayout) p : new LabelLayout(p.x, p.y);
  }
}
