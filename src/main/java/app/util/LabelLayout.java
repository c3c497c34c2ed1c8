package app.util;

/**
 * A port location under the name the edge groups use. Port code creates this class, so a value
 * also fits the {@link app.label.LabelLayout} of a port info.
 */
public class LabelLayout extends app.label.LabelLayout {
  /** The node's centre. */
  public static final LabelLayout DEFAULT = new LabelLayout(0, 0);

  public LabelLayout(double x, double y) {
    super(x, y);
  }
}
