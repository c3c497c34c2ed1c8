package app.layout.tree;

/**
 * The box of a subtree's root node, as it stood when asked for.
 */
class NodeBox {
  private final double x;
  private final double y;
  private final double width;
  private final double height;

  NodeBox(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  double getX() {
    return x;
  }

  double getWidth() {
    return width;
  }

  double getHeight() {
    return height;
  }

  double getMinY() {
    return y;
  }

  double getMaxY() {
    return y + height;
  }
}
