package app.layout.tree;

import a.util.DataProviderAdapter;
import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.NodeCursor;
import app.graph.Path;
import app.graph.PointList;
import app.layout.LayoutDescriptor;
import app.layout.Layouter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lays out every tree of a graph, bottom-up, each node by the NodePlacer a data provider under
 * NODE_PLACER_KEY gives it, else by a TreeNodePlacer. Each placer runs wrapped in a
 * ProxyNodePlacer owned by this driver. The trees are put side by side, their tops at y = 0.
 */
public class LayoutContext implements Layouter {
  /** Key of a node data provider that gives the NodePlacer of each node. */
  public static final Object NODE_PLACER_KEY = "app.layout.tree.LayoutContext.NODE_PLACER_KEY";
  /** Key of a boolean node data provider; marked nodes are placed by NodeIntMap.FALLBACK. */
  public static final Object MARKED_KEY = "app.layout.tree.LayoutContext.MARKED_KEY";
  /** The gap between two trees of one graph. */
  private static final double TREE_DISTANCE = 20.0d;

  private final NodePlacer defaultPlacer = new TreeNodePlacer();

  public static boolean isMarked(Element node, LayoutDescriptor graph) {
    DataProvider p = graph == null ? null : graph.getDataProvider(MARKED_KEY);
    return p != null && p.getBool(node);
  }

  /** A forest: no node has two in-edges, and every node hangs from a root. */
  public boolean canLayout(LayoutDescriptor graph) {
    int reached = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Element n = nc.node();
      if (n.firstInEdge() == null) {
        reached += preorder(n).size();
      } else if (n.firstInEdge().nextInEdge() != null) {
        return false;
      }
    }
    return reached == graph.nodeCount();
  }

  public void doLayout(LayoutDescriptor graph) {
    DataProvider placers = graph.getDataProvider(NODE_PLACER_KEY);
    double x = 0.0d;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Element root = nc.node();
      if (root.firstInEdge() == null) {
        x = write(graph, layoutTree(graph, root, placers), x) + TREE_DISTANCE;
      }
    }
  }

  private NodeData layoutTree(LayoutDescriptor graph, Element root, DataProvider placers) {
    final HashMap proxies = new HashMap();
    final TreeLayoutData order = new TreeLayoutData();
    ArrayList nodes = preorder(root);
    for (int i = 0; i < nodes.size(); i++) {
      Element v = (Element) nodes.get(i);
      NodePlacer placer = placers == null ? null : (NodePlacer) placers.get(v);
      if (placer == null) {
        placer = defaultPlacer;
      }
      proxies.put(v, new ProxyNodePlacer(this, placer, LayoutDefaults.DEFAULT));
      int index = 0;
      for (EdgeCursor ec = v.outEdges(); ec.ok(); ec.next()) {
        order.setIndex(ec.edge().target(), index++);
      }
      if (placer instanceof AbstractNodePlacer && ((AbstractNodePlacer) placer).createComparator() != null) {
        v.sortOutEdges(((AbstractNodePlacer) placer).createComparator());
      }
    }
    // top-down: each placer tells its children which side their connector faces
    final HashMap sides = new HashMap();
    Path path = new Path() {
      public void assign(Object node, Object side) {
        sides.put(node, side);
      }
    };
    for (int i = 0; i < nodes.size(); i++) {
      Element v = (Element) nodes.get(i);
      if (v.outDegree() > 0) {
        ((NodePlacer) proxies.get(v)).assignPath(v, path);
      }
    }
    // bottom-up: each subtree is placed once its children are
    final HashMap shapes = new HashMap();
    DataProvider shapeMap = new DataProviderAdapter() {
      public Object get(Object node) {
        return shapes.get(node);
      }
    };
    for (int i = nodes.size() - 1; i >= 0; i--) {
      Element v = (Element) nodes.get(i);
      Object side = sides.get(v);
      byte code = side instanceof Byte ? ((Byte) side).byteValue() : NodePlacer.ANY;
      shapes.put(v, ((NodePlacer) proxies.get(v)).createChildLayout(shapeMap, null, graph, v, code));
    }
    // a placer may have sorted the out-edges; the graph keeps its order
    for (int i = 0; i < nodes.size(); i++) {
      ((Element) nodes.get(i)).sortOutEdges(new NodeOrderComparator(order));
    }
    return (NodeData) shapes.get(root);
  }

  /** The nodes under root, parents first; a node is reached through its first in-edge only. */
  private static ArrayList preorder(Element root) {
    ArrayList nodes = new ArrayList();
    nodes.add(root);
    for (int i = 0; i < nodes.size(); i++) {
      for (EdgeCursor ec = ((Element) nodes.get(i)).outEdges(); ec.ok(); ec.next()) {
        if (ec.edge().target().firstInEdge() == ec.edge()) {
          nodes.add(ec.edge().target());
        }
      }
    }
    return nodes;
  }

  /** Writes the tree with its bounds' left side at x and top at 0; returns its right side. */
  private static double write(LayoutDescriptor graph, NodeData tree, double x) {
    double minX = Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    for (int i = 0; i < tree.nodes.size(); i++) {
      double[] r = (double[]) ((Object[]) tree.nodes.get(i))[1];
      minX = Math.min(minX, r[0]);
      minY = Math.min(minY, r[1]);
      maxX = Math.max(maxX, r[0] + r[2]);
    }
    double dx = x - minX;
    double dy = -minY;
    for (int i = 0; i < tree.nodes.size(); i++) {
      Object[] n = (Object[]) tree.nodes.get(i);
      double[] r = (double[]) n[1];
      graph.setLocation((Element) n[0], r[0] + dx, r[1] + dy);
    }
    for (int i = 0; i < tree.edges.size(); i++) {
      Object[] e = (Object[]) tree.edges.get(i);
      double[] p = (double[]) e[1];
      PointList path = new PointList();
      for (int j = 0; j < p.length; j += 2) {
        path.add(new LabelLayout(p[j] + dx, p[j + 1] + dy));
      }
      graph.setPath((GraphEdge) e[0], path);
    }
    return maxX + dx;
  }
}
