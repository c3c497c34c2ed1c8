package app.layout.tree;

/**
 * The frame a placer lays out in. The one frame there is has the parent above its children,
 * x growing to the right and y downwards.
 */
public class LayoutDefaults {
  public static final LayoutDefaults STANDARD = new LayoutDefaults();
  public static final LayoutDefaults DEFAULT = STANDARD;

  private LayoutDefaults() {
  }
}
