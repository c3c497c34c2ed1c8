/*
 * Tests LayoutContext driving several tree node placers. Each test builds a tree under root
 * through child(), maps root to a placer under NODE_PLACER_KEY and runs layout(), which also
 * checks that no two boxes overlap and that every edge starts and ends on its nodes' borders;
 * other settings reach the run as data providers built from HashMaps by register().
 */
package app.layout.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import a.util.DataProviderAdapter;
import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.Bounds;
import app.layout.LayoutDescriptor;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;
import org.junit.Test;

import java.util.HashMap;

public class LayoutContextTest {
  private static final double EPS = 1e-9;

  private final LayoutDescriptor graph = new LayoutDescriptor();
  private final Node root = graph.createNode();

  /** A child of root, width by 20. */
  private Node child(double width) {
    Node c = graph.createNode();
    graph.createEdge(root, c);
    ((Bounds) graph.getNodeLayout(c)).setSize(width, 20);
    return c;
  }

  /**
   * Wraps a HashMap as a data provider under key; getInt and getBool unbox the stored value, so
   * asking them about an object with no entry throws NullPointerException.
   */
  private void register(Object key, final HashMap values) {
    graph.addDataProvider(key, new DataProviderAdapter() {
      public Object get(Object k) {
        return values.get(k);
      }

      public int getInt(Object k) {
        return ((Integer) values.get(k)).intValue();
      }

      public boolean getBool(Object k) {
        return ((Boolean) values.get(k)).booleanValue();
      }
    });
  }

  /** Lays the graph out with placer at the root, and checks what every layout must keep. */
  private void layout(NodePlacer placer) {
    // Only root gets a placer; the lookup returns null for every other node.
    HashMap placers = new HashMap();
    placers.put(root, placer);
    register(LayoutContext.NODE_PLACER_KEY, placers);
    LayoutContext driver = new LayoutContext();
    assertTrue(driver.canLayout(graph));
    driver.doLayout(graph);
    for (NodeCursor a = graph.nodes(); a.ok(); a.next()) {
      for (NodeCursor b = graph.nodes(); b.ok(); b.next()) {
        Bounds r = box(a.node());
        Bounds s = box(b.node());
        // Boxes may touch, since <= accepts a shared side, but must not overlap.
        assertTrue(a.node() == b.node() || r.x + r.width <= s.x || s.x + s.width <= r.x
            || r.y + r.height <= s.y || s.y + s.height <= r.y);
      }
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Object[] p = graph.getPathList(ec.edge()).toArray();
      assertTrue(onBorder(box(ec.edge().source()), (Point) p[0]));
      assertTrue(onBorder(box(ec.edge().target()), (Point) p[p.length - 1]));
    }
  }

  private static boolean onBorder(Bounds b, Point p) {
    // The point must lie inside the box widened by EPS and within EPS of at least one of its four
    // sides.
    boolean inX = p.x >= b.x - EPS && p.x <= b.x + b.width + EPS;
    boolean inY = p.y >= b.y - EPS && p.y <= b.y + b.height + EPS;
    return inX && inY && (Math.abs(p.x - b.x) < EPS || Math.abs(p.x - b.x - b.width) < EPS
        || Math.abs(p.y - b.y) < EPS || Math.abs(p.y - b.y - b.height) < EPS);
  }

  private Bounds box(Node n) {
    return graph.getBounds(n);
  }

  private Object[] path(Node target) {
    return graph.getPathList(target.firstInEdge()).toArray();
  }

  @Test
  public void everyTreeIsLaidOutBottomUpSideBySide() {
    Node a = child(30);
    Node grandchild = graph.createNode();
    graph.createEdge(a, grandchild);
    Node other = graph.createNode();
    layout(new TreeNodePlacer());
    // grandchild hangs 40 below a's bottom (a is 20 high), and other, which has no edge, forms its
    // own tree at y 0, 50 right of grandchild's left side.
    assertEquals(box(a).y + 20 + 40, box(grandchild).y, EPS);
    assertEquals(box(a).x + 20, box(grandchild).x, EPS);
    assertEquals(0, box(other).y, EPS);
    assertEquals(box(grandchild).x + 30 + 20, box(other).x, EPS);
  }

  @Test
  public void treeLayouterPlacesFirstChildBelowAndTheOthersBesideAndBelow() {
    Node first = child(30);
    Node below = child(40);
    Node beside = child(50);
    TreeLayouter placer = new TreeLayouter();
    placer.setLevelDistance(0.5);
    layout(placer);
    Bounds r = box(root);
    Bounds f = box(first);
    Bounds s = box(beside);
    Bounds b = box(below);
    // The first child sits 30 below the root's bottom and 10 in from its left side.
    assertEquals(r.y + r.height + 30, f.y, EPS);
    assertEquals(r.x + 10, f.x, EPS);
    // below goes under whichever of first and beside reaches lower, 10 further down.
    assertEquals(Math.max(f.y + f.height, s.y + s.height) + 10, b.y, EPS);
    // the edge to the stacked child passes the first child half a spacing away, and the child
    // beside keeps as far from that edge
    double edgeX = ((Point) path(below)[1]).x;
    assertEquals(f.x + f.width + 10, edgeX, EPS);
    assertEquals(f.y, s.y, EPS);
    assertEquals(edgeX + 10, s.x, EPS);
    // Three points, so the edge to beside bends once.
    assertEquals(3, path(beside).length);

    // With the FALLBACK router the root lands 25 left of the first child.
    placer.setEdgeRouter(NodeIntMap.FALLBACK);
    layout(placer);
    assertEquals(box(first).x - 10 - 15, box(root).x, EPS);

    // a marked node is placed by FALLBACK with the full spacing
    placer.setEdgeRouter(NodeIntMap.DEFAULT);
    HashMap marked = new HashMap();
    marked.put(root, Boolean.TRUE);
    // Mapping root to true under MARKED_KEY also puts the first child 70 below root's top.
    register(LayoutContext.MARKED_KEY, marked);
    layout(placer);
    assertEquals(box(first).x - 10 - 15, box(root).x, EPS);
    assertEquals(box(root).y + 30 + 40, box(first).y, EPS);
  }

  @Test
  public void chainTreeLayouterKeepsChildrenWhereTheyAre() {
    Node a = child(30);
    Node b = child(40);
    // Preset places that the chain layouter must keep.
    graph.setLocation(a, 100, 80);
    graph.setLocation(b, 150, 120);
    layout(new ChainTreeLayouter());
    assertEquals(0, box(root).x, EPS);
    assertEquals(100, box(a).x, EPS);
    assertEquals(80, box(a).y, EPS);
    assertEquals(150, box(b).x, EPS);
    assertEquals(120, box(b).y, EPS);
    // Each edge gets one bend between its two ends.
    assertEquals(3, path(a).length);
    assertEquals(3, path(b).length);
  }

  @Test
  public void gridTreeLayouterStacksRowsFromTheRowProvider() {
    Node a = child(30);
    Node b = child(40);
    Node c = child(50);
    HashMap rows = new HashMap();
    rows.put(a, Integer.valueOf(1));
    rows.put(b, Integer.valueOf(0));
    rows.put(c, Integer.valueOf(1));
    // Row 0 holds b and row 1 holds a and c: b ends 70 below root's top, the second row 60 below
    // b's top, with a and c side by side 20 apart.
    register(GridTreeLayouter.gridDataKey, rows);
    layout(new GridTreeLayouter());
    assertEquals(box(root).y + 30 + 40, box(b).y, EPS);
    assertEquals(box(a).y, box(c).y, EPS);
    assertEquals(box(b).y + 20 + 40, box(a).y, EPS);
    assertEquals(box(a).x + 30 + 20, box(c).x, EPS);
    // the graph keeps its own edge order
    assertEquals(a, root.firstOutEdge().target());

    // Without the provider all three share one row in edge order a, b, c, each 20 after the last.
    graph.removeDataProvider(GridTreeLayouter.gridDataKey);
    layout(new GridTreeLayouter());
    assertEquals(box(a).y, box(b).y, EPS);
    assertEquals(box(a).y, box(c).y, EPS);
    assertEquals(box(a).x + 30 + 20, box(b).x, EPS);
    assertEquals(box(b).x + 40 + 20, box(c).x, EPS);
  }

  @Test
  public void leftRightPlacerAlternatesSidesAndCentresTheLastChild() {
    Node a = child(30);
    Node b = child(40);
    Node c = child(50);
    LeftRightPlacer placer = new LeftRightPlacer();
    layout(placer);
    // spine is root.x + 15; a ends 20 left of it, b starts 20 right of it, and the last child c,
    // 50 wide, is centred on it below a.
    double spine = box(root).x + 15;
    assertEquals(spine - 20, box(a).x + 30, EPS);
    assertEquals(spine + 20, box(b).x, EPS);
    assertEquals(box(root).y + 30 + 20, box(a).y, EPS);
    assertEquals(spine, box(c).x + 25, EPS);
    assertEquals(box(a).y + 20 + 20, box(c).y, EPS);
    // b's edge turns at spine + 20, the x of b's left side.
    assertEquals(spine + 20, ((Point) path(b)[2]).x, EPS);

    HashMap left = new HashMap();
    left.put(a, Boolean.FALSE);
    left.put(b, Boolean.FALSE);
    left.put(c, Boolean.TRUE);
    // True sends a child left of the spine and false right: a and b stack on the right, and c, no
    // longer centred, ends 20 left of it.
    register(LeftRightPlacer.dpKey, left);
    placer.setAlignLastChild(false);
    layout(placer);
    spine = box(root).x + 15;
    assertEquals(spine + 20, box(a).x, EPS);
    assertEquals(spine + 20, box(b).x, EPS);
    assertEquals(box(a).y + 20 + 20, box(b).y, EPS);
    assertEquals(spine - 20, box(c).x + 50, EPS);

    // Negative spacings are rejected with IllegalArgumentException, while zero is accepted.
    try {
      placer.setNodeSpacing(-1);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      placer.setLevelSpacing(-1);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    placer.setLevelSpacing(0);

    // a leaf laid out by its own LeftRightPlacer keeps the side its port constraint asks for
    HashMap ports = new HashMap();
    ports.put(c.firstInEdge(), PortConstraint.create((byte) 4));
    register(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY, ports);
    HashMap placers = new HashMap();
    placers.put(root, placer);
    placers.put(c, new LeftRightPlacer());
    register(LayoutContext.NODE_PLACER_KEY, placers);
    placer.setAlignLastChild(true);
    // Runs LayoutContext directly, so the overlap and border checks of layout() are skipped; the
    // end lands on c's right side, halfway down its 20 height.
    new LayoutContext().doLayout(graph);
    Object[] p = path(c);
    assertEquals(box(c).x + 50, ((Point) p[p.length - 1]).x, EPS);
    assertEquals(box(c).y + 10, ((Point) p[p.length - 1]).y, EPS);
  }

  @Test
  public void treeNodePlacerPutsChildrenInARowBelowACommonBend() {
    Node a = child(30);
    Node b = child(50);
    TreeNodePlacer placer = new TreeNodePlacer();
    layout(placer);
    assertEquals(box(a).y, box(b).y, EPS);
    assertEquals(box(a).x + 30 + 20, box(b).x, EPS);
    Point bend = (Point) path(a)[1];
    // Both edges share one bend, at root's x + 15 and 35 above the children's top.
    assertEquals(bend, path(b)[1]);
    assertEquals(box(root).x + 15, bend.x, EPS);
    assertEquals(box(a).y - 35, bend.y, EPS);
    double rootX = box(root).x - box(a).x;

    // ratio 0 lines up the children's points at that fraction of their width
    placer.setRatio(0);
    layout(placer);
    // Widths 30 and 50 give half-widths 15 and 25, so b sits 10 lower than a.
    assertEquals(box(a).y - 15, box(b).y - 25, EPS);
    placer.setRatio(1.5);
    layout(placer);
    // A ratio of 1.5 brings both children level again.
    assertEquals(box(a).y, box(b).y, EPS);

    placer.setMirrored(true);
    layout(placer);
    // Mirroring moves root 20 further left against a and puts the bend 20 above a's top.
    assertEquals(rootX - 20, box(root).x - box(a).x, EPS);
    assertEquals(box(a).y - 20, ((Point) path(a)[1]).y, EPS);
  }

  @Test
  public void portConstraintMovesWhereTheEdgeMeetsTheChild() {
    Node a = child(30);
    Node b = child(50);
    HashMap ports = new HashMap();
    // Byte 4 ends the edge at the middle of a's right side (x + 30, y + 10); byte 8 ends it at the
    // middle of b's left side (x, y + 10).
    ports.put(a.firstInEdge(), PortConstraint.create((byte) 4));
    ports.put(b.firstInEdge(), PortConstraint.create((byte) 8));
    register(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY, ports);
    layout(new TreeNodePlacer());
    Point end = (Point) path(a)[path(a).length - 1];
    assertEquals(box(a).x + 30, end.x, EPS);
    assertEquals(box(a).y + 10, end.y, EPS);
    end = (Point) path(b)[path(b).length - 1];
    assertEquals(box(b).x, end.x, EPS);
    assertEquals(box(b).y + 10, end.y, EPS);
  }
}
