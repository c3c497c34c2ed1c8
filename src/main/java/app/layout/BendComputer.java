package app.layout;

import app.geom.LabelLayout;

/**
 * Computes where the last segment of an edge, run on through its port, meets the outline of the
 * node. Implementations are registered by the caller, per edge, under {@link #SOURCE} and {@link #TARGET}.
 */
public interface BendComputer {
  /** key of the edge provider of the computers for the source ends */
  Object SOURCE = "app.layout.BendComputer.SOURCE";
  /** key of the edge provider of the computers for the target ends */
  Object TARGET = "app.layout.BendComputer.TARGET";

  /**
   * @param px the port, as an offset from the node center
   * @param dx the unit direction from the adjacent bend towards the port
   * @return the new port as an offset from the node center, or {@code null} to keep the port
   */
  LabelLayout computeIntersection(NodeLayout layout, double px, double py, double dx, double dy);
}
