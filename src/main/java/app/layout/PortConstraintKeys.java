package app.layout;

/**
 * Keys of edge data providers: the port constraint (a {@link PortConstraint}) and the port group
 * of each end.
 */
public final class PortConstraintKeys {
  public static final Object SOURCE_PORT_CONSTRAINT_KEY = "app.layout.PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY";
  public static final Object TARGET_PORT_CONSTRAINT_KEY = "app.layout.PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY";
  public static final Object SOURCE_GROUP_KEY = "app.layout.PortConstraintKeys.SOURCE_GROUP_KEY";
  public static final Object TARGET_GROUP_KEY = "app.layout.PortConstraintKeys.TARGET_GROUP_KEY";

  private PortConstraintKeys() {
  }
}
