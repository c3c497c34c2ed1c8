package app.layout;

/**
 * The keys of the edge providers of the {@link PortConstraint}s at the source and at the target ends.
 */
public final class PortMarkers {
  public static final Object FIXED_SOURCE = PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY;
  public static final Object FIXED_TARGET = PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY;

  private PortMarkers() {
  }
}
