package a.layout;

/**
 * The box of a node: top-left corner and size. {@link app.layout.NodeLayout} extends it.
 */
public interface NodeLayout {
  double getX();

  double getY();

  double getWidth();

  double getHeight();
}
