package app.layout;

import static app.layout.SmartPortLayouterTest.assertPoint;
import static app.layout.SmartPortLayouterTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.LabelLayout;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphEdgeMap;
import app.graph.Node;
import app.graph.PointList;
import app.layout.routing.DefaultLayouter;
import app.util.Maps;
import java.util.Arrays;
import org.junit.Test;

public class EdgeBendingLayouterTest {
  /** A core layout that puts every end point back at its node's center. */
  static final Layouter CENTER_ENDS = new Layouter() {
    public boolean canLayout(LayoutDescriptor descr) {
      return true;
    }

    public void doLayout(LayoutDescriptor descr) {
      for (EdgeCursor ec = descr.edges(); ec.ok(); ec.next()) {
        descr.setSourcePoint(ec.edge(), new LabelLayout(0, 0));
        descr.setTargetPoint(ec.edge(), new LabelLayout(0, 0));
      }
    }
  };

  @Test
  public void placesPortsAsConstraintsAndPortDataAsk() {
    LayoutDescriptor d = new LayoutDescriptor();
    Node a = node(d, 100, 100);
    Node n = node(d, 100, 0);
    Node s = node(d, 100, 200);
    Node east = node(d, 200, 100);
    Edge toN = d.createEdge(a, n);
    Edge fromE = d.createEdge(east, a);
    Edge toS = d.createEdge(a, s);
    d.setTargetPoint(toN, new LabelLayout(5, 20));
    EdgeBendingLayouter layouter = new EdgeBendingLayouter(CENTER_ENDS);
    // no port data: only the core layout runs
    layouter.doLayout(d);
    assertPoint(0, 0, d.getTargetPoint(toN));
    d.setTargetPoint(toN, new LabelLayout(5, 20));
    // so also while the interruption flag is set, and only once
    final int[] runs = {0};
    LayoutDescriptor.interrupted = true;
    try {
      new EdgeBendingLayouter(new Layouter() {
        public boolean canLayout(LayoutDescriptor descr) {
          return true;
        }

        public void doLayout(LayoutDescriptor descr) {
          runs[0]++;
        }
      }).doLayout(d);
    } finally {
      LayoutDescriptor.interrupted = false;
    }
    assertEquals(1, runs[0]);

    GraphEdgeMap data = Maps.newEdgeMap();
    // handed out in the order around a's border: toN (top), fromE (right), toS (bottom), again
    data.set(a, new PortData(Arrays.asList(PortConstraint.create((byte) 2), PortConstraint.create((byte) 1))));
    d.addDataProvider(PortData.KEY, data);
    GraphEdgeMap sources = Maps.newEdgeMap();
    sources.set(fromE, PortConstraint.create((byte) 8));
    d.addDataProvider(PortMarkers.FIXED_SOURCE, sources);
    GraphEdgeMap targets = Maps.newEdgeMap();
    targets.set(toN, PortConstraint.create((byte) 1, true));
    d.addDataProvider(PortMarkers.FIXED_TARGET, targets);
    layouter.doLayout(d);

    assertPoint(0, 20, d.getSourcePoint(toN));
    assertPoint(0, -20, d.getTargetPoint(fromE));
    assertPoint(0, 20, d.getSourcePoint(toS));
    assertPoint(-20, 0, d.getSourcePoint(fromE));
    // fixed: the point from before the core layout
    assertPoint(5, 20, d.getTargetPoint(toN));
    assertPoint(0, 0, d.getTargetPoint(toS));
  }

  @Test
  public void splitsRoutesAndJoinsEdgesWhenEnabled() {
    LayoutDescriptor d = new LayoutDescriptor();
    Node a = node(d, 0, 0);
    Node b = node(d, 200, 0);
    Node c = node(d, 0, 200);
    Edge e = d.createEdge(a, b);
    Edge free = d.createEdge(a, c);
    Edge loop = d.createEdge(b, b);
    d.getEdgeLayout(e).addPoint(120, 60);
    GraphEdgeMap sources = Maps.newEdgeMap();
    sources.set(e, PortConstraint.create((byte) 2));
    sources.set(loop, PortConstraint.create((byte) 4));
    d.addDataProvider(PortMarkers.FIXED_SOURCE, sources);
    GraphEdgeMap targets = Maps.newEdgeMap();
    targets.set(e, PortConstraint.create((byte) 1));
    targets.set(loop, PortConstraint.create((byte) 2));
    d.addDataProvider(PortMarkers.FIXED_TARGET, targets);
    EdgeBendingLayouter layouter = new EdgeBendingLayouter();
    layouter.setEnabled(true);
    layouter.doLayout(d);

    assertEquals(3, d.nodeCount());
    assertEquals(3, d.edgeCount());
    // leaves a at the bottom going down, enters b at the top going down, orthogonal near the nodes;
    // the course outside the boxes around a and b stays
    PointList path = d.getPathList(e);
    assertTrue(path.contains(new Point(120, 60)));
    Point[] p = (Point[]) path.toArray(new Point[0]);
    assertEquals(40, p[0].y, 1e-6);
    assertTrue(p[1].y > 40 && p[1].x == p[0].x);
    assertEquals(0, p[p.length - 1].y, 1e-6);
    assertTrue(p[p.length - 2].y < 0 && p[p.length - 2].x == p[p.length - 1].x);
    assertOrthogonal(p, 0, 3);
    assertOrthogonal(p, p.length - 4, p.length);
    // the self-loop is routed by the delegate from the right side to the bottom
    Point[] l = (Point[]) d.getPathList(loop).toArray(new Point[0]);
    assertOrthogonal(l, 0, l.length);
    assertPoint(20, 0, d.getSourcePoint(loop));
    assertPoint(0, 20, d.getTargetPoint(loop));
    // an edge without ports keeps its course
    assertPoint(0, 0, d.getSourcePoint(free));
    assertEquals(0, d.getEdgeLayout(free).pointCount());
  }

  @Test
  public void defaultRoutingCoreRepeatsNoPoint() {
    LayoutDescriptor d = new LayoutDescriptor();
    Edge e = d.createEdge(node(d, 110, 100), node(d, 110, -10));
    new EdgeBendingLayouter(new DefaultLayouter()).doLayout(d);
    Point[] p = (Point[]) d.getPathList(e).toArray(new Point[0]);
    assertPoint(130, 100, p[0]);
    assertPoint(130, 30, p[p.length - 1]);
    for (int i = 1; i < p.length; i++) {
      assertFalse(p[i].equals(p[i - 1]));
    }
  }

  /** Orthogonal, and every bend turns: the final pass leaves no repeated or straight-through bend. */
  private static void assertOrthogonal(Point[] p, int from, int to) {
    for (int i = from + 1; i < to; i++) {
      assertTrue(Math.abs(p[i].x - p[i - 1].x) < 1e-6 || Math.abs(p[i].y - p[i - 1].y) < 1e-6);
      if (i > from + 1) {
        assertTrue((p[i - 1].x - p[i - 2].x) * (p[i].y - p[i - 1].y) != (p[i - 1].y - p[i - 2].y) * (p[i].x - p[i - 1].x));
      }
    }
  }
}
