package app.layout;

import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.graph.Node;

/**
 * Runs the core layouter, if any, and then moves the ports of the edges to the points computed by
 * the {@link BendComputer}s registered for them, unless the ports are fixed by {@link PortMarkers}.
 */
public class SmartPortLayouter extends AbstractLayouter implements PortAdjuster {
  // The maximum difference in each coordinate under which a computed port
  // counts as the current one.
  protected double tolerance = 0.2;

  /**
   * Instantiates a layouter without core layouter.
   */
  public SmartPortLayouter() {
    super(null);
  }

  /**
   * Instantiates a layouter with the given core layouter.
   * @param layouter The core layouter. Maybe <code>null</code>.
   */
  public SmartPortLayouter(final Layouter layouter) {
    super(layouter);
  }

  /**
   * A null descriptor is refused. Without a core layouter, any other descriptor is accepted.
   */
  public boolean canLayout(final LayoutDescriptor descriptor) {
    return descriptor != null
        && (getCoreLayouter() == null || getCoreLayouter().canLayout(descriptor));
  }

  public void doLayout(final LayoutDescriptor desc) {
    final Layouter l = getCoreLayouter();
    if (l != null) {
      l.doLayout(desc);
    }
    adjustPorts(desc);
  }

  protected void adjustPorts(final LayoutDescriptor desc) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    final DataProvider sourceComputers = desc.getDataProvider(BendComputer.SOURCE);
    final DataProvider targetComputers = desc.getDataProvider(BendComputer.TARGET);
    final DataProvider portMarkersSource = desc.getDataProvider(PortMarkers.FIXED_SOURCE);
    final DataProvider portMarkersTarget = desc.getDataProvider(PortMarkers.FIXED_TARGET);
    EdgeCursor ec = desc.edges();
    while (ec.ok()) {
      final GraphEdge edge = ec.edge();
      final NodeIntMap bends = desc.getEdgeLayout(edge);
      // check source
      BendComputer computer = null;
      // A fixed port marker wins: the computer is not consulted for that end.
      if (sourceComputers != null && !isPortFixed(portMarkersSource, edge)) {
        computer = (BendComputer)sourceComputers.get(edge);
      }
      if (computer != null) {
        // get first bend or target anchor
        LabelLayout bend;
        final Node node = edge.source();
        if (bends.pointCount() > 0) {
          bend = bends.getPoint(0);
          if (interrupted) {
            bend = desc.getTargetPointAbs(edge);
          }
        } else {
          bend = desc.getTargetPointAbs(edge);
        }
        final LabelLayout source = desc.getSourcePointAbs(edge);
        double sx = source.x;
        double sy = source.y;
        // get direction
        double difX = sx-bend.x;
        double difY = sy-bend.y;
        final double len = Math.sqrt(difX*difX+difY*difY);
        // If the port is within 0.001 of the reference point, there is no usable direction and the
        // port stays where it is.
        if (len > 0.001) {
          difX /= len;
          difY /= len;
          // get appropriate port
          final LabelLayout nodePosition = desc.getCenter(node);
          // Both the passed position and the result are offsets from the node center.
          final LabelLayout newSource = computer.computeIntersection(
            desc.getLayout(node),
              sx-nodePosition.x, sy-nodePosition.y, difX, difY
          );
          // With tolerance 0.2, a new port off by 0.1 in x and 0.15 in y keeps the old port.
          if (newSource != null && !isWithinTolerance(
                nodePosition.x+newSource.x,
                nodePosition.y+newSource.y, sx, sy)
          ) {
            //Insert the old port as first bend if the new port is not on the line
            //from the first bend through the old port
            final double offLine = Math.abs(difY*(nodePosition.x+newSource.x-bend.x)
                - difX*(nodePosition.y+newSource.y-bend.y));
            if (offLine > 0.001) {
              bends.addPoint(sx, sy);
              // shift all bends to make room for the new first bend
              for (int i = bends.pointCount()-1; i > 0; i--) {
                final LabelLayout previous = bends.getPoint(i-1);
                bends.setPoint(i, previous.x, previous.y);
              }
              // set first bend
              bends.setPoint(0, sx, sy);
            }
            desc.setSourcePoint(edge, newSource);
          }
        }
      }

      // check target
      computer = null;
      if (targetComputers != null && !isPortFixed(portMarkersTarget, edge)) {
        computer = (BendComputer)targetComputers.get(edge);
      }
      if (computer != null) {
        // get last bend or source anchor
        LabelLayout bend;
        // The source step runs first, so a bend it inserted is already in the list here.
        if (bends.pointCount() > 0) {
          bend = bends.getPoint(bends.pointCount()-1);
          if (interrupted) {
            bend = desc.getSourcePointAbs(edge);
          }
        } else {
          bend = desc.getSourcePointAbs(edge);
        }
        final LabelLayout target = desc.getTargetPointAbs(edge);
        final double tx = target.x;
        final double ty = target.y;
        // get direction
        double difX = tx-bend.x;
        double difY = ty-bend.y;
        final double len = Math.sqrt(difX*difX+difY*difY);
        if (len > 0.001) {
          difX /= len;
          difY /= len;
          // get appropriate port
          final Node node = edge.target();
          final LabelLayout nodePosition = desc.getCenter(node);
          final LabelLayout newTarget = computer.computeIntersection(
            desc.getLayout(node),
              tx-nodePosition.x, ty-nodePosition.y, difX, difY
          );
          if (newTarget != null && !isWithinTolerance(
                nodePosition.x+newTarget.x,
                nodePosition.y+newTarget.y, tx, ty)
          ) {
            //Insert the old port as last bend if the new port is not on the line
            //from the last bend through the old port
            final double offLine = Math.abs(difY*(nodePosition.x+newTarget.x-bend.x)
                - difX*(nodePosition.y+newTarget.y-bend.y));
            if (offLine > 0.001) {
              // Appending the old target port keeps it as the last bend.
              bends.addPoint(tx, ty);
            }
            desc.setTargetPoint(edge, newTarget);
          }
        }
      }

      ec.next();
      if (interrupted) {
        return;
      }
    }
  }

  protected boolean isWithinTolerance(final double tx, final double ty,
      final double ex, final double ey)
  {
    // Both differences must be strictly below the tolerance.
    return Math.abs(tx-ex) < tolerance && Math.abs(ty-ey) < tolerance;
  }

  boolean isPortFixed(final DataProvider portMarker, final GraphEdge edge) {
    // Only a PortConstraint entry counts. A missing provider or any other value means the port is
    // not fixed.
    return portMarker != null
      && portMarker.get(edge) instanceof PortConstraint ?
          ((PortConstraint)portMarker.get(edge)).isFixed() : false;
  }
}
