/*
 * Static entry point for making MutablePoint instances from outside their package, since the
 * MutablePoint constructor is package-private.
 */
package app.geometry;

/**
 * Creates mutable points.
 */
public final class PointFactory {
  private PointFactory() {
  }

  public static MutablePoint create(double x, double y) {
    return new MutablePoint(x, y);
  }

  /** The origin. */
  public static MutablePoint create() {
    return new MutablePoint(0, 0);
  }
}
