package app.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * A line segment between two points.
 */
public class GraphItem {
  // Tolerance for "a point lies on the segment", so computed crossings still test as on it.
  private static final double EPS = 1.0E-6;

  private final LabelLayout first;
  private final LabelLayout second;

  public GraphItem(LabelLayout first, LabelLayout second) {
    this.first = first;
    this.second = second;
  }

  public LabelLayout getFirst() {
    return first;
  }

  public LabelLayout getSecond() {
    return second;
  }

  public boolean contains(LabelLayout p) {
    return Line2D.ptSegDistSq(first.x, first.y, second.x, second.y, p.x, p.y) <= EPS * EPS;
  }

  /** Whether the segment touches the rectangle, border included. */
  public boolean intersects(Rect2D r) {
    return new Rectangle2D.Double(r.x, r.y, r.width, r.height)
        .intersectsLine(first.x, first.y, second.x, second.y);
  }

  /** The crossing point of the two segments, or null if they do not meet. */
  public static LabelLayout intersection(GraphItem a, GraphItem b) {
    double dx1 = a.second.x - a.first.x;
    double dy1 = a.second.y - a.first.y;
    double dx2 = b.second.x - b.first.x;
    double dy2 = b.second.y - b.first.y;
    double den = dx1 * dy2 - dy1 * dx2;
    if (den == 0) {
      // parallel: they meet only where one overlaps the other, at an end point of b
      return a.contains(b.first) ? b.first : a.contains(b.second) ? b.second : null;
    }
    double ex = b.first.x - a.first.x;
    double ey = b.first.y - a.first.y;
    double t = (ex * dy2 - ey * dx2) / den;
    double u = (ex * dy1 - ey * dx1) / den;
    if (t < -EPS || t > 1 + EPS || u < -EPS || u > 1 + EPS) {
      return null;
    }
    return new LabelLayout(a.first.x + t * dx1, a.first.y + t * dy1);
  }
}
