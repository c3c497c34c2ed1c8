package app.layout.tree;

/**
 * Places a subtree's root before its children join it, relative to the line y = 0 the children
 * hang from: the root's bottom goes spacing above that line, and its left side, or with the
 * centred strategies its middle, to the root's offset.
 */
public class NodeIntMap {
  public static final NodeIntMap DEFAULT = new NodeIntMap(false);
  public static final NodeIntMap GRID_DEFAULT = DEFAULT;
  /** For the nodes LayoutContext marks. */
  public static final NodeIntMap FALLBACK = new NodeIntMap(true);
  public static final NodeIntMap MARKED = FALLBACK;

  private final boolean centred;

  private NodeIntMap(boolean centred) {
    this.centred = centred;
  }

  public void place(LayoutNode root, LayoutDefaults orientation, double spacing) {
    NodeBox box = root.getBox();
    double x = centred ? box.getX() + box.getWidth() / 2.0d : box.getX();
    root.translate(root.getOffset() - x, -spacing - box.getMaxY());
  }

  public void route(LayoutNode root, LayoutDefaults orientation, double spacing) {
    place(root, orientation, spacing);
  }
}
