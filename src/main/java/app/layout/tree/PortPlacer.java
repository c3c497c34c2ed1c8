package app.layout.tree;

/**
 * Makes the edge from the parent meet a subtree's root on the side that the in-edge's port
 * constraint asks for. Of the side calls with slot 0, the first names that side; the later ones
 * and the slot 1 calls only say which way the route turns around the node, and the detour finds
 * that itself. The side calls take the parent to be above; an apply call names the side the
 * parent is on, and without a side call the edge meets that side. Sides are border indexes:
 * 0 top, 1 right, 2 bottom, 3 left.
 */
class PortPlacer {
  private final LayoutNode layout;
  private final double gap;
  private int port = -1;

  PortPlacer(LayoutNode layout, double gap) {
    this.layout = layout;
    this.gap = gap;
  }

  private void side(int slot, int side) {
    if (slot == 0 && port < 0) {
      port = side;
      layout.setPort(side, gap);
    }
  }

  private void apply(int side) {
    if (side != 0) {
      layout.setConnector(port < 0 ? side : port, gap);
    } else if (port < 0) {
      layout.setConnector(0, gap);
    }
  }

  void setTop(int slot, boolean strong) {
    side(slot, 0);
  }

  void setRight(int slot, boolean strong) {
    side(slot, 1);
  }

  void setBottom(int slot, boolean strong) {
    side(slot, 2);
  }

  void setLeft(int slot, boolean strong) {
    side(slot, 3);
  }

  void north(int slot, boolean strong) {
    setTop(slot, strong);
  }

  void east(int slot, boolean strong) {
    setRight(slot, strong);
  }

  void south(int slot, boolean strong) {
    setBottom(slot, strong);
  }

  void west(int slot, boolean strong) {
    setLeft(slot, strong);
  }

  // TreeNodePlacer names the sides a quarter turn on: its alignTop is the right side.
  void alignLeft(int slot, boolean strong) {
    setTop(slot, strong);
  }

  void alignTop(int slot, boolean strong) {
    setRight(slot, strong);
  }

  void alignBottom(int slot, boolean strong) {
    setBottom(slot, strong);
  }

  void alignRight(int slot, boolean strong) {
    setLeft(slot, strong);
  }

  void applyAbove(int slot) {
    apply(0);
  }

  void applyRight(int slot) {
    apply(1);
  }

  void applyBelow(int slot) {
    apply(2);
  }

  void applyLeft(int slot) {
    apply(3);
  }

  void applyFirst(int slot) {
    applyAbove(slot);
  }

  void applySecond(int slot) {
    applyRight(slot);
  }

  void applyThird(int slot) {
    applyBelow(slot);
  }

  void applyFourth(int slot) {
    applyLeft(slot);
  }
}
