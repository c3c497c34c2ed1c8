package app.geom;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Static rectangle helpers that write their result into a given rectangle.
 */
public class RectTransforms {
  protected RectTransforms() {
  }

  /** Stores the union of a and b in dest; an empty rectangle (negative size) adds nothing. */
  public static void union(Rectangle a, Rectangle b, Rectangle dest) {
    dest.setBounds(a.union(b));
  }

  /** Stores in dest the bounds of the rectangle (x, y, w, h) after the transform t. */
  public static void place(double x, double y, double w, double h, AffineTransform t, Rectangle dest) {
    dest.setBounds(t.createTransformedShape(new Rectangle2D.Double(x, y, w, h)).getBounds());
  }
}
