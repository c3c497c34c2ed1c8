package app.layout;

/**
 * The live box of a node in a layout graph.
 */
public interface NodeLayout extends a.layout.NodeLayout {
  /** Moves the top-left corner. */
  void setLocation(double x, double y);

  void setSize(double width, double height);
}
