package app.table;

import app.geom.Point;

/** Where a port sits: its offset from the node's centre, with the strategy that finds one. */
public final class PortAnchor {
  private static final Strategy STRATEGY = new Strategy();
  final double dx;
  final double dy;

  PortAnchor(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  public Strategy getStrategy() {
    return STRATEGY;
  }

  /** Finds the anchor for an absolute point: its offset from the node's centre, kept in the box. */
  public static final class Strategy {
    public PortAnchor compute(NodeRealizer node, Point point) {
      double hw = node.getWidth() / 2;
      double hh = node.getHeight() / 2;
      return new PortAnchor(Math.max(-hw, Math.min(hw, point.x - node.getCenterX())),
          Math.max(-hh, Math.min(hh, point.y - node.getCenterY())));
    }
  }
}
