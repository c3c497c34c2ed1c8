package a.geom;

/**
 * The rectangle under the name the view code imports; see {@link app.geom.Rect2D}.
 */
public class Rect2D extends app.geom.Rect2D {
  public Rect2D(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
