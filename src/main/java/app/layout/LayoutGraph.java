package app.layout;

import a.layout.EdgeLabelLayout;
import a.layout.NodeLabelLayout;
import app.core.Graph;
import app.geom.LabelLayout;
import app.geom.Point;
import app.geom.Route;
import app.geom.Size2D;
import app.graph.CellList;
import app.graph.Edge;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.Node;
import app.graph.PointList;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A graph that carries its own geometry: a box per node and, per edge, end points relative to the
 * node centres and absolute bends. The layout objects are live and made on first use by
 * {@link #createNodeLayout} and {@link #createEdgeLayout}, which a subclass may override to keep
 * them elsewhere. A hidden edge keeps its layout.
 */
public class LayoutGraph extends Graph implements a.layout.LayoutGraph {
  private final HashMap nodeLayouts = new HashMap();
  private final HashMap edgeLayouts = new HashMap();

  /** A new node is a 30 by 30 box at the origin. */
  protected NodeLayout createNodeLayout(final Node node) {
    return new Bounds(0, 0, 30, 30);
  }

  /** A new edge runs from centre to centre without bends. */
  protected NodeIntMap createEdgeLayout(final Edge edge) {
    return new NodeIntMap();
  }

  public NodeLayout getNodeLayout(final Element node) {
    NodeLayout layout = (NodeLayout) nodeLayouts.get(node);
    if (layout == null) {
      layout = createNodeLayout((Node) node);
      nodeLayouts.put(node, layout);
    }
    return layout;
  }

  public NodeLayout getLayout(final Element node) {
    return getNodeLayout(node);
  }

  public NodeIntMap getEdgeLayout(final GraphEdge edge) {
    NodeIntMap layout = (NodeIntMap) edgeLayouts.get(edge);
    if (layout == null) {
      layout = createEdgeLayout((Edge) edge);
      edgeLayouts.put(edge, layout);
    }
    return layout;
  }

  /** A plain layout graph has no labels. */
  public NodeLabelLayout[] getNodeLabelLayouts(final Element node) {
    return new NodeLabelLayout[0];
  }

  public EdgeLabelLayout[] getEdgeLabelLayouts(final GraphEdge edge) {
    return new EdgeLabelLayout[0];
  }

  public void removeNode(final Element node) {
    super.removeNode(node);
    nodeLayouts.remove(node);
  }

  public void removeEdge(final GraphEdge edge) {
    super.removeEdge(edge);
    edgeLayouts.remove(edge);
  }

  /** Moves the node's top-left corner: how a layout stage places a node. */
  public void setLocation(final Element node, final double x, final double y) {
    getNodeLayout(node).setLocation(x, y);
  }

  public Bounds getBounds(final Element node) {
    final NodeLayout l = getNodeLayout(node);
    return new Bounds(l.getX(), l.getY(), l.getWidth(), l.getHeight());
  }

  public LabelLayout getCenter(final Element node) {
    final NodeLayout l = getNodeLayout(node);
    return new LabelLayout(l.getX() + l.getWidth() / 2, l.getY() + l.getHeight() / 2);
  }

  public Size2D getSize(final Element node) {
    final NodeLayout l = getNodeLayout(node);
    return new Size2D(l.getWidth(), l.getHeight());
  }

  /** Relative to the source node's centre. */
  public LabelLayout getSourcePoint(final GraphEdge edge) {
    return getEdgeLayout(edge).getSourcePoint();
  }

  /** Relative to the target node's centre. */
  public LabelLayout getTargetPoint(final GraphEdge edge) {
    return getEdgeLayout(edge).getTargetPoint();
  }

  public void setSourcePoint(final GraphEdge edge, final Point p) {
    getEdgeLayout(edge).setSourcePoint(p);
  }

  public void setTargetPoint(final GraphEdge edge, final Point p) {
    getEdgeLayout(edge).setTargetPoint(p);
  }

  public LabelLayout getSourcePointAbs(final GraphEdge edge) {
    return toAbs(edge.source(), getSourcePoint(edge));
  }

  public LabelLayout getTargetPointAbs(final GraphEdge edge) {
    return toAbs(edge.target(), getTargetPoint(edge));
  }

  public void setSourcePointAbs(final GraphEdge edge, final Point p) {
    final LabelLayout c = getCenter(edge.source());
    setSourcePoint(edge, new LabelLayout(p.x - c.x, p.y - c.y));
  }

  public void setTargetPointAbs(final GraphEdge edge, final Point p) {
    final LabelLayout c = getCenter(edge.target());
    setTargetPoint(edge, new LabelLayout(p.x - c.x, p.y - c.y));
  }

  /** A copy of the bends. */
  public PointList getPointList(final GraphEdge edge) {
    final NodeIntMap l = getEdgeLayout(edge);
    final PointList list = new PointList();
    for (int i = 0; i < l.pointCount(); i++) {
      list.add(l.getPoint(i));
    }
    return list;
  }

  /** Replaces the bends; the end points stay. */
  public void setPoints(final GraphEdge edge, final CellList points) {
    final NodeIntMap l = getEdgeLayout(edge);
    l.clearPoints();
    for (final Iterator it = points.iterator(); it.hasNext(); ) {
      final Point p = (Point) it.next();
      l.addPoint(p.x, p.y);
    }
  }

  /** A copy of the whole path, absolute: source point, bends, target point. */
  public PointList getPathList(final GraphEdge edge) {
    final PointList list = getPointList(edge);
    list.add(0, getSourcePointAbs(edge));
    list.add(getTargetPointAbs(edge));
    return list;
  }

  public Route getPath(final GraphEdge edge) {
    return new Route(getPathList(edge));
  }

  /** Sets the whole path: the first and last points become the end points, the rest the bends. */
  public void setPath(final GraphEdge edge, final CellList path) {
    final Object[] p = path.toArray();
    if (p.length < 2) {
      return;
    }
    setSourcePointAbs(edge, (Point) p[0]);
    setTargetPointAbs(edge, (Point) p[p.length - 1]);
    final NodeIntMap l = getEdgeLayout(edge);
    l.clearPoints();
    for (int i = 1; i < p.length - 1; i++) {
      l.addPoint(((Point) p[i]).x, ((Point) p[i]).y);
    }
  }

  private LabelLayout toAbs(final Node node, final Point rel) {
    final LabelLayout c = getCenter(node);
    return new LabelLayout(c.x + rel.x, c.y + rel.y);
  }
}
