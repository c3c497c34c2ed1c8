package app.layout.tree;

import app.graph.DataProvider;
import app.graph.Element;
import app.graph.Path;
import app.layout.LayoutDescriptor;

/**
 * Places a subtree.
 *
 */
public interface NodePlacer {

  /** Orientation. */
    byte UNDEFINED = -2;
  /** Orientation. */
    byte ANY = -1;
  /** Orientation. */
    byte FIRST = 0;
  /** Orientation. */
    byte SECOND = 1;
  /** Orientation. */
    byte THIRD = 2;
  /** Orientation. */
    byte FOURTH = 3;
  
  /** Assigns a path to the given root. */
  void assignPath(Element root, Path result);
  
  /**
   * Creates the child layout.
   */
  NodeData createChildLayout(DataProvider shapes,
                                    DataProvider clGroups,
                                    LayoutDescriptor graph,
                                    Element root,
                                    byte side);
  
  /**
   * Creates an edge layout spec.
   */
  EdgeLayoutSpec createEdgeLayout(LayoutContext context,
                                         LayoutDescriptor graph,
                                         Element node);
}
// END interface NodePlacer
