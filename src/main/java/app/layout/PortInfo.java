package app.layout;

import app.geom.Point;

/**
 * The port locations of an edge, relative to the node centres: the edge layout's end points.
 */
public interface PortInfo {
  Point getSourceLayout();

  void setSourceLayout(Point location);

  Point getTargetLayout();

  void setTargetLayout(Point location);
}
