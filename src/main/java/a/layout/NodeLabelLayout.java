package a.layout;

import a.geom.Box;
import app.geom.Size2D;

/**
 * The layout of a node label: its model, its shape and its model parameter. The model places a
 * label of the shape's size for the node's box.
 */
public interface NodeLabelLayout {
  Model getModel();

  Shape getShape();

  Object getParameter();

  interface Model {
    Placement getLabelPlacement(Size2D size, NodeLayout node, Object parameter);
  }

  interface Shape {
    Size2D getSize();
  }

  /** A placed label. */
  interface Placement {
    Box getBoundingBox();
  }
}
