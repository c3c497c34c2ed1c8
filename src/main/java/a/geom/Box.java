package a.geom;

import app.geom.LabelLayout;
import app.geom.Rect2D;

/**
 * The bounding box of a placed label: a rectangle whose fields are read directly.
 */
public class Box extends Rect2D {
  public Box(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  /** The top-left corner. */
  public LabelLayout getLayout() {
    return new LabelLayout(x, y);
  }
}
