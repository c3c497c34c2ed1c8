package app.layout;

import app.graph.DataProvider;
import app.graph.GraphEdge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Assigns the ports of the edge ends at one node. The edges are asked for in their order around the
 * node's border; ends without a constraint of their own take the node's constraints in that order.
 */
class BendContext {
  private final List constraints;
  private int next;

  BendContext() {
    this(null, null);
  }

  // The second argument is null at the only call site and is not read.
  BendContext(Collection constraints, Object unused) {
    this.constraints = constraints == null ? new ArrayList() : new ArrayList(constraints);
  }

  /**
   * The placement of the given edge end: from the edge's own constraint, else from the edge's
   * placement under {@link PortPlacement#FIRST_KEY} or {@link PortPlacement#SECOND_KEY}, else from the
   * next constraint of the node (starting over when all are taken), else {@code null}.
   */
  static PortPlacement createPort(BendContext context, GraphEdge edge, boolean isSource,
                                  LayoutDescriptor descr, BendState state) {
    DataProvider dp = descr.getDataProvider(isSource ? PortMarkers.FIXED_SOURCE : PortMarkers.FIXED_TARGET);
    Object constraint = dp == null ? null : dp.get(edge);
    if (constraint instanceof PortConstraint) {
      return EdgeBendingLayouter.placementFor((PortConstraint) constraint, descr, edge, isSource, state);
    }
    dp = descr.getDataProvider(isSource ? PortPlacement.FIRST_KEY : PortPlacement.SECOND_KEY);
    if (dp != null && dp.get(edge) instanceof PortPlacement) {
      return (PortPlacement) dp.get(edge);
    }
    if (context.constraints.isEmpty()) {
      return null;
    }
    constraint = context.constraints.get(context.next++ % context.constraints.size());
    return EdgeBendingLayouter.placementFor((PortConstraint) constraint, descr, edge, isSource, state);
  }
}
