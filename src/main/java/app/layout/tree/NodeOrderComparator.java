package app.layout.tree;

import app.graph.Element;
import app.graph.GraphEdge;
import app.util.IntOrder;

import java.util.Comparator;

/**
 * Compares two edges that lead to subtrees.
 * The comparison uses the index values assigned to the subtree nodes.
 */
class NodeOrderComparator implements Comparator
{

  private final TreeLayoutData order;

  NodeOrderComparator(final TreeLayoutData order) {
    this.order = order;
  }

  /**
   * Edges are ordered by the index of their targets, ascending, and equal indices compare as 0.
   * Arguments that are not GraphEdge throw ClassCastException.
   */
  public int compare(final Object o1, final Object o2) {
    final Element v1 = ((GraphEdge)o1).target();
    final Element v2 = ((GraphEdge)o2).target();
    // The order must hold data for both targets.
    final int i1 = order.getData(v1).getIndex();
    final int i2 = order.getData(v2).getIndex();
    return IntOrder.compare(i1, i2);
  }

}
// END class NodeOrderComparator
