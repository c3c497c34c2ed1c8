package app.layout;

import app.geom.Point;
import app.geom.Rect2D;
import app.graph.GraphEdgeMap;

import java.util.Comparator;

/**
 * Orders the edges at a node by the points where they cross its border, clockwise from the top-left
 * corner. Edges without a border point come last.
 */
class LayoutNode implements Comparator {
  private final Rect2D bounds;
  private final GraphEdgeMap borderPoints;

  // The third argument is null at the only call site and is not read.
  LayoutNode(Rect2D bounds, GraphEdgeMap borderPoints, Object unused) {
    this.bounds = bounds;
    this.borderPoints = borderPoints;
  }

  public int compare(Object e1, Object e2) {
    return Double.compare(position((Point) borderPoints.get(e1)),
                          position((Point) borderPoints.get(e2)));
  }

  /** The distance along the border, clockwise from the top-left corner, of the nearest border point. */
  private double position(Point p) {
    if (p == null) {
      return Double.POSITIVE_INFINITY;
    }
    double w = bounds.width;
    double h = bounds.height;
    double left = p.x - bounds.x;
    double top = p.y - bounds.y;
    double right = w - left;
    double bottom = h - top;
    double min = Math.min(Math.min(top, right), Math.min(bottom, left));
    if (min == top) {
      return left;
    } else if (min == right) {
      return w + top;
    } else if (min == bottom) {
      return w + h + right;
    }
    return 2 * w + h + bottom;
  }
}
