package app.geometry;

/**
 * A 2D point made by {@link PointFactory}; the rotated view keeps its centre and direction in it.
 */
public class MutablePoint implements Point {
  private double x;
  private double y;

  MutablePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
