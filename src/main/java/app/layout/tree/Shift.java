package app.layout.tree;

import app.geom.LabelLayout;

/**
 * A line that edge routes bend onto: (0, y) is the horizontal line at y, (x, 0) with x not 0 the
 * vertical line at x. One instance may be shared by several edges, which then bend on one line.
 */
class Shift {
  final LabelLayout offset;

  Shift(LabelLayout offset) {
    this.offset = offset;
  }
}
