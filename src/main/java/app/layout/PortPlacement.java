package app.layout;

/**
 * Where the port of one edge end goes: a fixed point, given as an offset from the node center, or
 * only the sides of the node it may lie on (side codes as in {@link PortConstraint}: 1 top, 2 bottom,
 * 4 right, 8 left; 0 any).
 */
public class PortPlacement {
  /** key of an edge provider of the placements at the source ends */
  public static final Object FIRST_KEY = "app.layout.PortPlacement.FIRST_KEY";
  /** key of an edge provider of the placements at the target ends */
  public static final Object SECOND_KEY = "app.layout.PortPlacement.SECOND_KEY";

  private final boolean fixed;
  private final double x;
  private final double y;
  private final int sides;

  private PortPlacement(boolean fixed, double x, double y, int sides) {
    this.fixed = fixed;
    this.x = x;
    this.y = y;
    this.sides = sides;
  }

  /** A fixed placement at the given offset from the node center. */
  public static PortPlacement create(double x, double y, byte side) {
    return new PortPlacement(true, x, y, side);
  }

  /** A placement that only asks for the side of the constraint. */
  public static PortPlacement fromConstraint(PortConstraint constraint) {
    return new PortPlacement(false, 0, 0, constraint.getSide());
  }

  public boolean isFixed() {
    return fixed;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public boolean hasSide(int side) {
    return (sides & side) != 0;
  }
}
