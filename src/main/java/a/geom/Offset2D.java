package a.geom;

import app.geom.Point;

/**
 * A 2D offset, such as the way from a point to the nearest grid point.
 */
public class Offset2D extends Point {
  public Offset2D(double dx, double dy) {
    super(dx, dy);
  }
}
