package app.label;

/**
 * The location of a port relative to its node's centre, as a port info holds it.
 */
public class LabelLayout extends app.geom.LabelLayout {
  public LabelLayout(double x, double y) {
    super(x, y);
  }
}
