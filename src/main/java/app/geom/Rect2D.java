package app.geom;

/**
 * An axis-parallel rectangle: top-left corner, width and height.
 */
public class Rect2D {
  // Not final: a node's box in the layout graph extends this class and moves.
  public double x;
  public double y;
  public double width;
  public double height;

  public Rect2D(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  /** Whether the point lies inside or on the border. */
  public boolean contains(Point p) {
    return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
  }

  /** Whether the interiors of the two rectangles overlap; touching borders do not count. */
  public static boolean intersects(Rect2D a, Rect2D b) {
    return a.x < b.x + b.width && b.x < a.x + a.width
        && a.y < b.y + b.height && b.y < a.y + a.height;
  }

  public static boolean overlaps(Rect2D a, Rect2D b) {
    return intersects(a, b);
  }
}
