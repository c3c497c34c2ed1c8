package app.table;

import app.base.Registrable;
import app.graph.CellList;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.GraphEdge;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutDescriptor;
import app.layout.NodeIntMap;
import app.layout.NodeLayout;
import app.table.support.NodeMatcher;
import java.util.ArrayList;

/**
 * The graph a view shows. A node's realizer is its node layout and an edge's realizer is its edge
 * layout, so a layout stage run on the model moves what is painted.
 */
public class GraphModel extends LayoutDescriptor implements EditableElement, Registrable {
  private NodeMatcher nodeMatcher;
  private final ArrayList repaintListeners = new ArrayList();
  private final ArrayList selectionListeners = new ArrayList();

  protected NodeLayout createNodeLayout(Node node) {
    SimpleNodeRealizer realizer = new SimpleNodeRealizer();
    realizer.setElement(node);
    return realizer;
  }

  protected NodeIntMap createEdgeLayout(Edge edge) {
    return new ConfigurableEdge(edge);
  }

  public NodeRealizer getNodeRealizer(a.graph.Element node) {
    return (NodeRealizer) getNodeLayout((app.graph.Element) node);
  }

  public NodeElement getEdgeRealizer(a.graph.GraphEdge edge) {
    return (NodeElement) getEdgeLayout((GraphEdge) edge);
  }

  public NodeElement getEdgeElement(a.graph.GraphEdge edge) {
    return getEdgeRealizer(edge);
  }

  public NodeElement getRealizer(a.graph.GraphEdge edge) {
    return getEdgeRealizer(edge);
  }

  /** The node predicate that layout preparation may consult, or null. */
  public NodeMatcher getNodeMatcher() {
    return nodeMatcher;
  }

  public void setNodeMatcher(NodeMatcher matcher) {
    nodeMatcher = matcher;
  }

  /** Hands the visitor every edge (on the edge cursor) and then every node (on the node cursor). */
  public void accept(ElementVisitor visitor) {
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) visitor.visitIterator(this, ec);
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) visitor.visitNode(this, nc);
  }

  /** The model registers nothing itself; a registrar that is an ElementVisitor is given accept. */
  public void register(Object registrar) {
  }

  /** The listener runs whenever a realizer of the model asks to be repainted. */
  public void addRepaintListener(Runnable listener) {
    repaintListeners.add(listener);
  }

  public void repaint() {
    for (int i = 0; i < repaintListeners.size(); i++) ((Runnable) repaintListeners.get(i)).run();
  }

  /** The listener is called once for every change of the selected state of an item of the model. */
  public void addGraph2DSelectionListener(Graph2DSelectionListener listener) {
    selectionListeners.add(listener);
  }

  void selectionChanged(Object subject) {
    Graph2DSelectionEvent event = new Graph2DSelectionEvent(this, subject);
    for (int i = 0; i < selectionListeners.size(); i++) ((Graph2DSelectionListener) selectionListeners.get(i)).onGraph2DSelectionEvent(event);
  }

  public boolean isSelectionEmpty() {
    return !selectedNodes().ok() && !selectedEdges().ok() && !selectedLabels().ok();
  }

  public NodeCursor selectedNodes() {
    NodeList list = new NodeList();
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) if (getNodeRealizer(nc.node()).isSelected()) list.add(nc.node());
    return list.nodes();
  }

  public EdgeCursor selectedEdges() {
    EdgeList list = new EdgeList();
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) if (getEdgeRealizer(ec.edge()).isSelected()) list.add(ec.edge());
    return list.edges();
  }

  /** The selected node and edge labels. */
  public a.graph.OptionalValue selectedLabels() {
    CellList list = new CellList();
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      NodeRealizer r = getNodeRealizer(nc.node());
      for (int i = 0; i < r.labelCount(); i++) if (r.getLabel(i).isSelected()) list.add(r.getLabel(i));
    }
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
      NodeElement r = getEdgeRealizer(ec.edge());
      for (int i = 0; i < r.labelCount(); i++) if (r.getLabel(i).isSelected()) list.add(r.getLabel(i));
    }
    return (a.graph.OptionalValue) list.cursor();
  }

  private DefaultStyle style;
  private DefaultSelection selection;

  public void setStyle(DefaultStyle style) {
    this.style = style;
  }

  public void setSelection(DefaultSelection selection) {
    this.selection = selection;
  }

  /** The elements a painting of the model draws: its edges, then its nodes over them. */
  public EdgeCursor cursor() {
    return new PaintCursor(this);
  }

  /** The realizer that draws the node or edge. */
  Paintable elementOf(Object element) {
    return element instanceof Edge ? (Paintable) getEdgeRealizer((Edge) element) : getNodeRealizer((Node) element);
  }

  /** Walks the edges, then the nodes; element() is either, current() the edge or null. */
  private static final class PaintCursor implements EdgeCursor {
    private final Object[] elements;
    private int index;

    PaintCursor(GraphModel model) {
      CellList list = new CellList(model.edges());
      for (NodeCursor nc = model.nodes(); nc.ok(); nc.next()) list.add(nc.node());
      elements = list.toArray();
    }

    public boolean ok() {
      return index < elements.length;
    }

    public Object element() {
      return ok() ? elements[index] : null;
    }

    public Edge current() {
      return element() instanceof Edge ? (Edge) element() : null;
    }

    public void next() {
      index++;
    }

    public int size() {
      return elements.length;
    }
  }

  /** The box of all node and edge realizers; empty (width -1) for an empty model. */
  public java.awt.Rectangle computeBounds() {
    java.awt.Rectangle r = new java.awt.Rectangle(0, 0, -1, -1);
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      r.add(getNodeRealizer(nc.node()).getBounds());
    }
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) r.add(getEdgeRealizer(ec.edge()).getBounds());
    return r;
  }

  /** The topmost node whose realizer contains the point, or null. */
  public app.graph.Element elementAt(double x, double y) {
    app.graph.Element hit = null;
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) if (getNodeRealizer(nc.node()).contains(x, y)) hit = nc.node();
    return hit;
  }
}
