package app.layout;

import app.geom.LabelLayout;
import app.geom.Point;

/**
 * The live geometry of an edge: end points relative to the node centres and absolute bends.
 * {@link NodeIntMap} is the implementation.
 */
public interface EdgeLayout extends a.layout.EdgeLayout {
  LabelLayout getSourcePoint();

  LabelLayout getTargetPoint();

  void setSourcePoint(Point p);

  void setTargetPoint(Point p);

  LabelLayout getPoint(int index);

  void addPoint(double x, double y);

  void clearPoints();
}
