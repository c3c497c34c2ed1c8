package app.table;

import java.awt.geom.Point2D;

public interface PortIntersectionTest {
  boolean intersects(NodeLabel port, double x1, double y1, double x2, double y2, Point2D result);
}
