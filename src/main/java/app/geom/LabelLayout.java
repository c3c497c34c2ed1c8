package app.geom;

/**
 * A 2D point, despite its name. It is the bottom of the point chain: new code creates this class,
 * so a value fits variables of every point name.
 */
public class LabelLayout extends Point {
  public LabelLayout(double x, double y) {
    super(x, y);
  }
}
