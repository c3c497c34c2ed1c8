package app.geom;

import java.util.Collection;
import java.util.Iterator;

/**
 * A polyline: a fixed sequence of points, walked segment by segment.
 */
public class Route {
  private final LabelLayout[] points;

  /** Copies the points; plain {@link Point}s become {@link LabelLayout}s, which callers read. */
  public Route(Collection points) {
    this.points = new LabelLayout[points.size()];
    int i = 0;
    for (Iterator it = points.iterator(); it.hasNext(); ) {
      Point p = (Point) it.next();
      this.points[i++] = p instanceof LabelLayout ? (LabelLayout) p : new LabelLayout(p.x, p.y);
    }
  }

  private Route(LabelLayout[] points) {
    this.points = points;
  }

  public int pointCount() {
    return points.length;
  }

  public LabelLayout firstPoint() {
    return points[0];
  }

  public LabelLayout lastPoint() {
    return points[points.length - 1];
  }

  public Route reversed() {
    LabelLayout[] r = new LabelLayout[points.length];
    for (int i = 0; i < r.length; i++) {
      r[i] = points[points.length - 1 - i];
    }
    return new Route(r);
  }

  public GraphItemCursor segments() {
    return new GraphItemCursor(points);
  }
}
