package a.layout;

import app.graph.Element;
import app.graph.GraphEdge;

/**
 * The layout of a graph as the view side names it; {@link app.layout.LayoutGraph} implements it.
 */
public interface LayoutGraph {
  NodeLayout getNodeLayout(Element node);

  EdgeLayout getEdgeLayout(GraphEdge edge);

  NodeLabelLayout[] getNodeLabelLayouts(Element node);

  EdgeLabelLayout[] getEdgeLabelLayouts(GraphEdge edge);
}
