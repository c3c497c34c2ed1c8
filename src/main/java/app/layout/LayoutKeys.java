package app.layout;

/**
 * Keys of layout data providers. SOURCE and TARGET are the port constraint keys themselves, so a
 * stage reading either name sees the same constraints.
 */
public final class LayoutKeys {
  public static final Object SOURCE = PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY;
  public static final Object TARGET = PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY;
  public static final Object GROUPING = "app.layout.LayoutKeys.GROUPING";

  private LayoutKeys() {
  }
}
