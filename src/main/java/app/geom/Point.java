package app.geom;

/**
 * An immutable 2D point (or offset) with public coordinates, compared by value.
 */
public class Point {
  public final double x;
  public final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double x() {
    return x;
  }

  public double y() {
    return y;
  }

  // Every point name of the library is a subclass, so a value is equal across them.
  public boolean equals(Object o) {
    return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
  }

  public int hashCode() {
    // + 0.0 maps -0.0 to 0.0, which equals() treats as the same coordinate
    return 31 * Double.hashCode(x + 0.0) + Double.hashCode(y + 0.0);
  }
}
