package app.table;

import app.util.RectTransforms;
import app.geometry.MutablePoint;
import app.geometry.Point;
import app.geometry.PointFactory;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Helper class to perform view specific floating-point rotation on paintables.
 * 
 * <p>
 * The bounds of this rotated view encircle the bounds of the source paintable.
 * </p>
 */
final class RotatedView implements Paintable {
  /**
   * The contents of the rotated view.
   */
  private final Paintable content;
  /**
   * True if angles outside of [-0.5 PI, 0.5 PI] are to be normalized.
   */
  private final boolean normalized;
  /**
   * The absolute center point of the view.
   */
  private MutablePoint center;
  /**
   * The absolute rotated direction.
   */
  private MutablePoint direction;

  /**
   * The encircling bounds.
   */
  private final Rectangle rotatedBounds;

  /**
   * Creates a new rotated view around some paintable.
   * @param content the source paintable
   * @param normalized whether or not angles outside of [-0.5 PI, 0.5 PI] are to be normalized
   */
  RotatedView(final Paintable content, final boolean normalized) {
    this.content = content;
    this.normalized = normalized;
    final Rectangle bounds = content.getBounds();
    // The center is fixed from the content bounds at construction time. Later paints rotate about
    // this point even if the content bounds change.
    center = PointFactory.create(bounds.getCenterX(), bounds.getCenterY());
    direction = PointFactory.create();
    // This rectangle is reused. Each getBounds call overwrites and returns this same instance.
    this.rotatedBounds = new Rectangle(bounds);
  }

  /* (non-Javadoc)
   * @see Paintable#getBounds()
   */
  public Rectangle getBounds() {
    final Rectangle bounds = content.getBounds();
    // Sizes are rounded up to whole pixels, so a width of 10.2 becomes 11.
    final double w = Math.ceil(bounds.getWidth());
    final double h = Math.ceil(bounds.getHeight());
    final double x = center.getX();
    final double y = center.getY();
    final AffineTransform t = new AffineTransform();
    // The transform must translate to the center, rotate, then translate back, so the rotation
    // pivots about the center rather than the origin.
    t.translate(x, y);
    t.rotate(getAngle());
    t.translate(-x, -y);
    // The unrotated box is centered on the view center. With center (50, 30) and size 20 by 10, it
    // starts at (40, 25).
    RectTransforms.place(x - 0.5 * w, y - 0.5 * h, w, h, t, rotatedBounds);
    return rotatedBounds;
  }

  /* (non-Javadoc)
   * @see Paintable#paint(Graphics2D)
   */
  public void paint(final Graphics2D g) {
    paintRotated(g, false);
  }

  /* (non-Javadoc)
   * @see Paintable#paintOverlay(Graphics2D)
   */
  public void paintOverlay(final Graphics2D g) {
    paintRotated(g, true);
  }

  /**
   * Implements the painting of the underlying paintable in a subordinate rotate coordinate system.
   * @param g the graphics to paint upon
   * @param overlay true to paint the overlay, false to paint base layer
   */
  private void paintRotated(
  final Graphics2D g, final boolean overlay) {
    // The caller's transform is saved here and restored after painting.
    final AffineTransform t0 = g.getTransform();
    final Rectangle bounds = content.getBounds();
    g.translate(center.getX(), center.getY());
    g.rotate(getAngle());
    // This moves the content's own center to the origin, so it lands on the view center after
    // rotation.
    g.translate(-bounds.x - 0.5 * bounds.getWidth(), -bounds.y - 0.5 * bounds.getHeight());
    if (overlay) {
      // In single-pass mode the overlay call also paints the base layer, beneath the overlay.
      if (NodeRealizer.singlePass) {
        content.paint(g);
      }
      content.paintOverlay(g);
    } else {
      content.paint(g);
    }
    g.setTransform(t0);
  }

  /**
   * Gets the rotated view's absolute center point.
   * @return a point geometrically representing the absolute center of this rotated view
   */
  Point getCenter() {
    return center;
  }

  /**
   * Gets the rotated view's absolute direction.
   * @return a point geometrically representing the absolute direction of this rotated view
   */
  Point getDirection() {
    return direction;
  }

  /**
   * Computes the current rotation angle.
   * @return the current view rotation angle, in the range of [-HALF_PI, HALF_PI] if normalized
   */
  private double getAngle() {
    // atan2 yields an angle in (-PI, PI]. A direction of (0, 1) gives HALF_PI.
    double angle = Math.atan2(direction.getY(), direction.getX());
    if (normalized) {
      if (angle < -HALF_PI) {
        // Adding PI folds the angle onto the same line, so -0.75 PI becomes 0.25 PI.
        angle += Math.PI;
        if (!NodeRealizer.singlePass) {
          return angle;
        }
      }
      if (angle > HALF_PI) {
        // This maps 0.75 PI to -0.25 PI, keeping the result within [-HALF_PI, HALF_PI].
        angle -= Math.PI;
      }
    }
    return angle;
  }

  /**
   * 0.5 PI.
   */
  private static final double HALF_PI = Math.PI / 2;
}
