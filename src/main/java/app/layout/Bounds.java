package app.layout;

import app.geom.Rect2D;

/**
 * A node's rectangle. It is also the node layout a plain layout graph keeps.
 */
public class Bounds extends Rect2D implements NodeLayout {
  public Bounds(final double x, final double y, final double width, final double height) {
    super(x, y, width, height);
  }

  public void setLocation(final double x, final double y) {
    this.x = x;
    this.y = y;
  }

  public void setSize(final double width, final double height) {
    this.width = width;
    this.height = height;
  }
}
