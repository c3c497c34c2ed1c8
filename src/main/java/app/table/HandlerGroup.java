package app.table;

import app.util.LabelLayout;
import app.graph.GraphEdge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Groups edges into a primary and a secondary collection, together with a layout and an enabled state.
 */
final class HandlerGroup {
  /**
   * Creates a new, empty group.
   */
  HandlerGroup() {
    // The lists start with a capacity of one and grow as edges are added.
    primaryEdges = new ArrayList(1);
    secondaryEdges = new ArrayList(1);
    // A new group uses the DEFAULT layout and counts as enabled, even while it is empty.
    layout = LabelLayout.DEFAULT;
    enabled = true;
  }

  /**
   * Stores a primary edge.
   * @param edge the edge to add
   */
  void addPrimary(final GraphEdge edge) {
    primaryEdges.add(edge);
    // The enabled flag is the AND of isActive over every added edge. Once an inactive edge is
    // added, it stays false.
    enabled &= edge.isActive();
  }

  /**
   * Gets the primary edges.
   * @return the primary iterator
   */
  Iterator primaryIterator() {
    // This is an iterator over the live list. Adding an edge during iteration makes it fail on its
    // next step.
    return primaryEdges.iterator();
  }

  /**
   * Stores a secondary edge.
   * @param edge the edge to add
   */
  void addSecondary(final GraphEdge edge) {
    secondaryEdges.add(edge);
    // Secondary edges share the same enabled flag as primary ones.
    enabled &= edge.isActive();
  }

  /**
   * Gets the secondary edges.
   * @return the secondary iterator
   */
  Iterator secondaryIterator() {
    return secondaryEdges.iterator();
  }

  /**
   * Determines whether or not this group is empty.
   * @return true if this group has neither primary nor secondary edges
   */
  boolean isEmpty() {
    return primaryEdges.isEmpty() && secondaryEdges.isEmpty();
  }

  /**
   * Determines whether or not this group is enabled.
   * @return true if all added edges are active, false otherwise
   */
  boolean isEnabled() {
    return enabled;
  }

  /**
   * Gets the layout of this group.
   * @return the layout
   */
  LabelLayout getLayout() {
    return layout;
  }

  /**
   * Sets the layout of this group.
   * @param layout as specified
   */
  void setLayout(final LabelLayout layout) {
    this.layout = layout;
  }

  /**
   * The primary edges.
   */
  private final Collection primaryEdges;
  /**
   * The secondary edges.
   */
  private final Collection secondaryEdges;
  /**
   * Whether or not this group is active.
   */
  private boolean enabled;
  /**
   * The layout of this group.
   */
  private LabelLayout layout;
}
