package app.layout;

import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.graph.PointList;

import java.util.ArrayList;
import java.util.List;

/**
 * The final pass of {@link EdgeBendingLayouter} over the whole descriptor. It keeps the end points
 * of every edge and drops the bends that do not turn its path: points that repeat a neighbor and
 * points on the line through their neighbors, as joining split edges leaves them.
 */
class EdgeRouter implements Layouter {
  private static final double EPSILON = 1.0E-6;

  public boolean canLayout(LayoutDescriptor descr) {
    return descr != null;
  }

  public void doLayout(LayoutDescriptor descr) {
    for (EdgeCursor ec = descr.edges(); ec.ok(); ec.next()) {
      GraphEdge edge = ec.edge();
      List path = new ArrayList(descr.getPointList(edge));
      path.add(descr.getTargetPointAbs(edge));
      Point last = descr.getSourcePointAbs(edge);
      PointList bends = new PointList();
      for (int i = 0; i < path.size() - 1; i++) {
        Point p = (Point) path.get(i);
        Point next = (Point) path.get(i + 1);
        double cross = (p.x - last.x) * (next.y - p.y) - (p.y - last.y) * (next.x - p.x);
        // Repeated points make the cross product 0 as well.
        if (Math.abs(cross) >= EPSILON) {
          bends.add(p);
          last = p;
        }
      }
      descr.setPoints(edge, bends);
    }
  }
}
