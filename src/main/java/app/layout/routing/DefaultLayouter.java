package app.layout.routing;

import app.geom.LabelLayout;
import app.geom.Point;
import app.geom.Rect2D;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.graph.PointList;
import app.layout.LayoutDescriptor;
import app.layout.Layouter;
import app.layout.PortPlacement;

/**
 * Routes every visible edge orthogonally from port to port: it leaves its source and enters its
 * target at right angles to the sides of its ports. The ports are taken from the edge provider under
 * {@link #DEFAULT_KEY}, whose values are {source, target} arrays of {@link PortPlacement}s (either may
 * be null); an end without a placement gets a port in the middle of the side that faces the other end.
 * Nodes are not avoided.
 */
public class DefaultLayouter implements Layouter {
  /** key of the edge provider of the port placements */
  public static final Object DEFAULT_KEY = "app.layout.routing.DefaultLayouter.DEFAULT_KEY";

  /** length of the straight piece at each port */
  private static final double STUB = 5;

  public boolean canLayout(LayoutDescriptor descr) {
    return descr != null;
  }

  public void doLayout(LayoutDescriptor descr) {
    DataProvider ports = descr.getDataProvider(DEFAULT_KEY);
    for (EdgeCursor ec = descr.edges(); ec.ok(); ec.next()) {
      GraphEdge edge = ec.edge();
      PortPlacement[] placements = ports == null ? null : (PortPlacement[]) ports.get(edge);
      Rect2D s = descr.getBounds(edge.source());
      Rect2D t = descr.getBounds(edge.target());
      double[] p = port(s, descr.getSourcePointAbs(edge), placements == null ? null : placements[0], t);
      double[] q = port(t, descr.getTargetPointAbs(edge), placements == null ? null : placements[1], s);
      descr.setSourcePointAbs(edge, new LabelLayout(p[0], p[1]));
      descr.setTargetPointAbs(edge, new LabelLayout(q[0], q[1]));
      descr.setPoints(edge, route(p, q));
    }
  }

  /**
   * The port as {x, y, dx, dy}, (dx, dy) being the outward normal of its side. A fixed placement is
   * kept; otherwise the current point is moved onto the side the placement names, or onto the side
   * that faces the other box.
   */
  private static double[] port(Rect2D box, Point current, PortPlacement placement, Rect2D other) {
    double cx = box.x + box.width / 2;
    double cy = box.y + box.height / 2;
    double x = current.x;
    double y = current.y;
    int side = 0;
    if (placement != null) {
      side = placement.hasSide(1) ? 1 : placement.hasSide(2) ? 2 : placement.hasSide(8) ? 8
             : placement.hasSide(4) ? 4 : 0;
      if (placement.isFixed()) {
        x = cx + placement.getX();
        y = cy + placement.getY();
        if (side == 0) {
          side = nearestSide(box, x, y);
        }
      }
    }
    if (side == 0) {
      double dx = other.x + other.width / 2 - cx;
      double dy = other.y + other.height / 2 - cy;
      side = Math.abs(dx) >= Math.abs(dy) ? (dx >= 0 ? 4 : 8) : (dy >= 0 ? 2 : 1);
      x = cx;
      y = cy;
    }
    if (placement == null || !placement.isFixed()) {
      x = Math.max(box.x, Math.min(box.x + box.width, x));
      y = Math.max(box.y, Math.min(box.y + box.height, y));
      x = side == 8 ? box.x : side == 4 ? box.x + box.width : x;
      y = side == 1 ? box.y : side == 2 ? box.y + box.height : y;
    }
    return new double[] {x, y, side == 4 ? 1 : side == 8 ? -1 : 0, side == 2 ? 1 : side == 1 ? -1 : 0};
  }

  private static int nearestSide(Rect2D box, double x, double y) {
    double top = Math.abs(y - box.y);
    double bottom = Math.abs(box.y + box.height - y);
    double left = Math.abs(x - box.x);
    double right = Math.abs(box.x + box.width - x);
    double min = Math.min(Math.min(top, bottom), Math.min(left, right));
    return min == top ? 1 : min == bottom ? 2 : min == left ? 8 : 4;
  }

  /**
   * The bends of an orthogonal path from the port p to the port q: a straight piece out of each port,
   * joined by one corner where the two pieces are at right angles, else by two.
   */
  private static PointList route(double[] p, double[] q) {
    double[] p1 = {p[0] + STUB * p[2], p[1] + STUB * p[3]};
    double[] q1 = {q[0] + STUB * q[2], q[1] + STUB * q[3]};
    boolean horizontal = p[2] != 0;
    PointList bends = new PointList();
    addBend(bends, p1[0], p1[1]);
    if (horizontal != (q[2] != 0)) {
      // At right angles: turn once, going on from p1 if that moves away from p and towards q.
      double[] c = horizontal ? new double[] {q1[0], p1[1]} : new double[] {p1[0], q1[1]};
      boolean ahead = (c[0] - p1[0]) * p[2] + (c[1] - p1[1]) * p[3] >= 0
                      && (q1[0] - c[0]) * q[2] + (q1[1] - c[1]) * q[3] <= 0;
      if (!ahead) {
        c = horizontal ? new double[] {p1[0], q1[1]} : new double[] {q1[0], p1[1]};
      }
      addBend(bends, c[0], c[1]);
    } else {
      // Parallel: where the ports face the same way, go round beyond the farther piece; else cross
      // over midway between the pieces, sideways if q1 lies behind p1.
      boolean sameWay = p[2] == q[2] && p[3] == q[3];
      boolean towards = (q1[0] - p1[0]) * p[2] + (q1[1] - p1[1]) * p[3] >= 0;
      boolean across = sameWay || towards;
      double m;
      if (sameWay) {
        m = horizontal ? (towards ? q1[0] : p1[0]) : (towards ? q1[1] : p1[1]);
      } else {
        m = across == horizontal ? (p1[0] + q1[0]) / 2 : (p1[1] + q1[1]) / 2;
      }
      if (across == horizontal) {
        addBend(bends, m, p1[1]);
        addBend(bends, m, q1[1]);
      } else {
        addBend(bends, p1[0], m);
        addBend(bends, q1[0], m);
      }
    }
    addBend(bends, q1[0], q1[1]);
    return bends;
  }

  /** Adds the bend unless it repeats the one before it. */
  private static void addBend(PointList bends, double x, double y) {
    LabelLayout bend = new LabelLayout(x, y);
    if (!bend.equals(bends.last())) {
      bends.add(bend);
    }
  }
}
