package app.geometry;

/**
 * A read-only view of a 2D point.
 */
public interface Point {
  double getX();

  double getY();
}
