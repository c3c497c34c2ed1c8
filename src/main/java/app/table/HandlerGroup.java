package app.table;

import app.util.LabelLayout;
import app.graph.GraphEdge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Groups edges into a primary and a secondary collection, together with a mode and an enabled state.
 */
final class HandlerGroup {
  /**
   * Creates a new, empty group.
   */
  HandlerGroup() {
    // The lists start with a capacity of one and grow as edges are added.
    primaryHandlers = new ArrayList(1);
    secondaryHandlers = new ArrayList(1);
    // A new group uses the DEFAULT mode and counts as enabled, even while it is empty.
    mode = LabelLayout.DEFAULT;
    enabled = true;
  }

  /**
   * Stores a primary edge.
   * @param edge the edge to add
   */
  void addPrimary(final GraphEdge edge) {
    primaryHandlers.add(edge);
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
    return primaryHandlers.iterator();
  }

  /**
   * Stores a secondary edge.
   * @param edge the edge to add
   */
  void addSecondary(final GraphEdge edge) {
    secondaryHandlers.add(edge);
    // Secondary edges share the same enabled flag as primary ones.
    enabled &= edge.isActive();
  }

  /**
   * Gets the secondary edges.
   * @return the secondary iterator
   */
  Iterator secondaryIterator() {
    return secondaryHandlers.iterator();
  }

  /**
   * Determines whether or not this group is empty.
   * @return true if this group has neither primary nor secondary edges
   */
  boolean hasNoHandlers() {
    return primaryHandlers.isEmpty() && secondaryHandlers.isEmpty();
  }

  /**
   * Determines whether or not this group is enabled.
   * @return true if all added edges are active, false otherwise
   */
  boolean isEnabled() {
    return enabled;
  }

  /**
   * Gets the mode of this group.
   * @return the mode
   */
  LabelLayout getMode() {
    return mode;
  }

  /**
   * Sets the mode of this group.
   * @param mode as specified
   */
  void setMode(final LabelLayout mode) {
    this.mode = mode;
  }

  /**
   * The primary edges.
   */
  private final Collection primaryHandlers;
  /**
   * The secondary edges.
   */
  private final Collection secondaryHandlers;
  /**
   * Whether or not this group is active.
   */
  private boolean enabled;
  /**
   * The mode of this group.
   */
  private LabelLayout mode;
}
