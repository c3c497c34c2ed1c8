package a.layout;

import app.geom.Point;

/**
 * The geometry of an edge: end points relative to the node centres, bends absolute.
 * {@link app.layout.EdgeLayout} extends it.
 */
public interface EdgeLayout {
  Point getSourcePoint();

  Point getTargetPoint();

  int pointCount();

  Point getPoint(int index);
}
