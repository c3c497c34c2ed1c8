/*
 * Tests SmartPortLayouter, which, after an optional core Layouter, moves each edge end to the
 * point a BendComputer under BendComputer.SOURCE or TARGET returns. Each test starts from two 40
 * by 40 nodes, a at (0,0) and b at (200,0), joined by e; end points are offsets from the node's
 * center, and an end moved off the straight course keeps its old place as a bend.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.LabelLayout;
import app.geom.Point;
import app.graph.Edge;
import app.graph.GraphEdgeMap;
import app.graph.Node;
import app.util.Maps;
import org.junit.Before;
import org.junit.Test;

public class SmartPortLayouterTest {
  /** Meets the node's box where the line through the port first enters it. */
  static final BendComputer BOX = (l, px, py, dx, dy) -> {
    // Solves for the parameter t at which the line through (px,py) along (dx,dy) crosses each pair
    // of sides, takes the lower crossing per axis and then the higher of the two; an axis with no
    // direction yields -1e9 and so never wins. For a 40 x 40 box, port (0,0) and direction (1,0):
    // tx = min(-20, 20) = -20, t = -20, point (-20, 0).
    double tx = dx == 0 ? -1e9 : Math.min((-l.getWidth() / 2 - px) / dx, (l.getWidth() / 2 - px) / dx);
    double ty = dy == 0 ? -1e9 : Math.min((-l.getHeight() / 2 - py) / dy, (l.getHeight() / 2 - py) / dy);
    double t = Math.max(tx, ty);
    return new LabelLayout(px + t * dx, py + t * dy);
  };

  private LayoutDescriptor d;
  private Node a;
  private Node b;
  private Edge e;
  private GraphEdgeMap sources;
  private GraphEdgeMap targets;

  @Before
  public void setUp() {
    d = new LayoutDescriptor();
    a = node(d, 0, 0);
    b = node(d, 200, 0);
    e = d.createEdge(a, b);
    sources = Maps.newEdgeMap();
    targets = Maps.newEdgeMap();
    d.addDataProvider(BendComputer.SOURCE, sources);
    d.addDataProvider(BendComputer.TARGET, targets);
  }

  static Node node(LayoutDescriptor d, double x, double y) {
    Node n = d.createNode();
    d.getNodeLayout(n).setLocation(x, y);
    d.getNodeLayout(n).setSize(40, 40);
    return n;
  }

  static void assertPoint(double x, double y, Point p) {
    assertEquals(x, p.x, 1e-6);
    assertEquals(y, p.y, 1e-6);
  }

  @Test
  public void movesEndsOntoOutlineWithoutCore() {
    sources.set(e, BOX);
    targets.set(e, BOX);
    SmartPortLayouter layouter = new SmartPortLayouter();
    assertFalse(layouter.canLayout(null));
    assertTrue(layouter.canLayout(d));
    layouter.doLayout(d);
    assertPoint(20, 0, d.getSourcePoint(e));
    assertPoint(-20, 0, d.getTargetPoint(e));
    assertEquals(0, d.getEdgeLayout(e).pointCount());
  }

  @Test
  public void movesEndsAfterTheCoreLayout() {
    sources.set(e, BOX);
    targets.set(e, BOX);
    new SmartPortLayouter(new Layouter() {
      public boolean canLayout(LayoutDescriptor descr) {
        return true;
      }

      public void doLayout(LayoutDescriptor descr) {
        descr.setLocation(b, 200, 100);
      }
    }).doLayout(d);
    // along the line from center to center, now sloped
    assertPoint(20, 10, d.getSourcePoint(e));
    // b's center moves to (220,120), so the line from a's center (20,20) has slope 0.5 and crosses
    // a's right side 20 out and 10 down.
    assertPoint(-20, -10, d.getTargetPoint(e));
  }

  @Test
  public void keepsOldPortAsBendWhenNewPortIsOffTheLine() {
    d.getEdgeLayout(e).addPoint(120, 20);
    // Ignores the line and always returns the top-right corner, (20,-20) from the center; that is
    // off the course to the bend (120,20), so a's old end, its center at (20,20), is kept as a new
    // first bend.
    sources.set(e, (BendComputer) (l, px, py, dx, dy) -> new LabelLayout(l.getWidth() / 2, -l.getHeight() / 2));
    new SmartPortLayouter().doLayout(d);
    assertPoint(20, -20, d.getSourcePoint(e));
    assertEquals(2, d.getEdgeLayout(e).pointCount());
    assertPoint(20, 20, d.getEdgeLayout(e).getPoint(0));
    assertPoint(120, 20, d.getEdgeLayout(e).getPoint(1));
  }

  @Test
  public void leavesFixedEndsAndSmallMovesAlone() {
    GraphEdgeMap fixed = Maps.newEdgeMap();
    fixed.set(e, PortConstraint.create((byte) 4, true));
    d.addDataProvider(PortMarkers.FIXED_SOURCE, fixed);
    sources.set(e, BOX);
    // Moves the end by only 0.1 by 0.15, and the layouter leaves it where it is.
    targets.set(e, (BendComputer) (l, px, py, dx, dy) -> new LabelLayout(px + 0.1, py - 0.15));
    new SmartPortLayouter().doLayout(d);
    assertPoint(0, 0, d.getSourcePoint(e));
    assertPoint(0, 0, d.getTargetPoint(e));
    // a weak constraint does not hold the end
    fixed.set(e, PortConstraint.create((byte) 4));
    new SmartPortLayouter().doLayout(d);
    assertPoint(20, 0, d.getSourcePoint(e));
  }
}
