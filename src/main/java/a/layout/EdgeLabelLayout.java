package a.layout;

import app.geom.Size2D;

/**
 * The layout of an edge label: as {@link NodeLabelLayout}, with a model that places the label for
 * the edge and the boxes of its end nodes.
 */
public interface EdgeLabelLayout {
  Model getModel();

  NodeLabelLayout.Shape getShape();

  Object getParameter();

  interface Model {
    NodeLabelLayout.Placement getLabelPlacement(Size2D size, EdgeLayout edge, NodeLayout source,
        NodeLayout target, Object parameter);
  }
}
