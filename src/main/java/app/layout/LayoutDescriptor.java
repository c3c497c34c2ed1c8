package app.layout;

import app.geom.LabelLayout;
import app.graph.EdgeCursor;
import app.graph.DataProvider;
import app.graph.GraphEdge;

/**
 * The layout graph that layout stages run on, with the other spellings its callers use.
 */
public class LayoutDescriptor extends LayoutGraph {
  // Nothing sets this flag; the stages that read it are right only while it is false.
  public static boolean interrupted;

  public DataProvider getProvider(final Object key) {
    return getDataProvider(key);
  }

  public NodeIntMap getEdgeGeometry(final GraphEdge edge) {
    return getEdgeLayout(edge);
  }

  public PortInfo getPortInfo(final GraphEdge edge) {
    return getEdgeLayout(edge);
  }

  /** The edge count. */
  public int getCount() {
    return edgeCount();
  }

  /** The first edge, or null: the key the port provider maps to an edge of the view's graph. */
  public Object getGraphKey() {
    final EdgeCursor ec = edges();
    return ec.ok() ? ec.edge() : null;
  }

  /** The absolute source point. */
  public LabelLayout getSourcePoints(final GraphEdge edge) {
    return getSourcePointAbs(edge);
  }

  /** The absolute target point. */
  public LabelLayout getTargetPoints(final GraphEdge edge) {
    return getTargetPointAbs(edge);
  }
}
