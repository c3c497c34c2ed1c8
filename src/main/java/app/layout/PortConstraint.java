package app.layout;

/**
 * Where an edge end may meet its node: a side (0 any, 1 top, 2 bottom, 4 right, 8 left) and
 * whether the port keeps its exact location (strong, also called fixed).
 */
public class PortConstraint {
  private final byte side;
  private final boolean strong;

  private PortConstraint(final byte side, final boolean strong) {
    this.side = side;
    this.strong = strong;
  }

  /** A weak constraint. */
  public static PortConstraint create(final byte side) {
    return create(side, false);
  }

  public static PortConstraint create(final byte side, final boolean strong) {
    return new PortConstraint(side, strong);
  }

  public byte getSide() {
    return side;
  }

  public boolean isStrong() {
    return strong;
  }

  public boolean isFixed() {
    return strong;
  }
}
