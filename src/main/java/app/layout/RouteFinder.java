package app.layout;

import app.geom.Point;
import app.geom.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the part of an edge's path that runs between two node boxes.
 */
final class RouteFinder {
  private RouteFinder() {
  }

  /**
   * The path from the center of {@code a} through the bends to the center of {@code b}, clipped to
   * the part between the last point where it leaves {@code a} and the first point after it where it
   * enters {@code b}, ordered from {@code b} back to {@code a}: the first point lies on the border of
   * {@code b}, the last on the border of {@code a}. Empty if the path does not cross both borders.
   */
  static Route computeRoute(NodeIntMap bends, NodeLayout a, NodeLayout b) {
    List path = new ArrayList();
    path.add(new Point(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2));
    for (int i = 0; i < bends.pointCount(); i++) {
      path.add(bends.getPoint(i));
    }
    path.add(new Point(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2));
    List result = new ArrayList();
    // the last crossing of a's border
    int start = path.size() - 2;
    double ts = -1;
    for (; start >= 0 && ts < 0; start--) {
      ts = crossing(path, start, a, -1, true);
    }
    start++;
    if (ts < 0) {
      return new Route(result);
    }
    // the first crossing of b's border after it
    for (int i = start; i < path.size() - 1; i++) {
      double te = crossing(path, i, b, i == start ? ts : -1, false);
      if (te >= 0) {
        result.add(pointAt(path, i, te));
        for (int j = i; j > start; j--) {
          result.add(path.get(j));
        }
        result.add(pointAt(path, start, ts));
        break;
      }
    }
    return new Route(result);
  }

  /**
   * The parameter of the last crossing (or of the first one after {@code after}) of segment i with
   * the border of the box, or -1 if there is none.
   */
  private static double crossing(List path, int i, NodeLayout box, double after, boolean last) {
    Point p = (Point) path.get(i);
    Point q = (Point) path.get(i + 1);
    double dx = q.x - p.x;
    double dy = q.y - p.y;
    double[] d = {-dx, dx, -dy, dy};
    double[] r = {p.x - box.getX(), box.getX() + box.getWidth() - p.x,
                  p.y - box.getY(), box.getY() + box.getHeight() - p.y};
    // Liang-Barsky: t0 and t1 are where the segment enters and leaves the box.
    double t0 = 0;
    double t1 = 1;
    for (int k = 0; k < 4; k++) {
      if (d[k] == 0) {
        if (r[k] < 0) {
          return -1;
        }
      } else if (d[k] < 0) {
        t0 = Math.max(t0, r[k] / d[k]);
      } else {
        t1 = Math.min(t1, r[k] / d[k]);
      }
    }
    if (t0 > t1) {
      return -1;
    }
    double enter = t0 > 0 && t0 > after ? t0 : -1;
    double leave = t1 < 1 && t1 > after ? t1 : -1;
    if (last) {
      return leave >= 0 ? leave : enter;
    }
    return enter >= 0 ? enter : leave;
  }

  private static Point pointAt(List path, int i, double t) {
    Point p = (Point) path.get(i);
    Point q = (Point) path.get(i + 1);
    return new Point(p.x + t * (q.x - p.x), p.y + t * (q.y - p.y));
  }
}
