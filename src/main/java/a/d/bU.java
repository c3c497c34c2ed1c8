package a.d;

import app.table.NodeRealizer;
import java.awt.geom.Point2D;

/**
 * Intersection-test slot of a node style: finds where the line from (x1, y1) to (x2, y2) crosses
 * the outline and stores that point in result.
 */
public interface bU {
  boolean findIntersection(NodeRealizer context, double x1, double y1, double x2, double y2, Point2D result);
}
