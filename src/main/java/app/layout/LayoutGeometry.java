package app.layout;

import app.geom.Rect2D;

/**
 * Distances between node boxes.
 */
final class LayoutGeometry {
  private LayoutGeometry() {
  }

  /** The gap between the two rectangles, 0 if they touch or overlap. */
  static double distance(Rect2D r1, Rect2D r2) {
    double dx = Math.max(0, Math.max(r1.x - (r2.x + r2.width), r2.x - (r1.x + r1.width)));
    double dy = Math.max(0, Math.max(r1.y - (r2.y + r2.height), r2.y - (r1.y + r1.height)));
    return Math.sqrt(dx * dx + dy * dy);
  }
}
