/*
 * Tests AnimatedRoute, which moves a GraphModel's realizers toward the layout held in a
 * LayoutGraph, frame by frame. The fields give a two-node model whose first node a should reach
 * (40,80) and whose first edge e should end with source point (0,10) and one bend at (60,200);
 * xAfter polls a's x on the Swing event thread.
 */
package app.table;

import static org.junit.Assert.*;

import a.geom.Box;
import a.layout.NodeLabelLayout;
import app.geom.LabelLayout;
import app.geom.Size2D;
import app.graph.Edge;
import app.graph.Element;
import app.graph.Node;
import app.layout.LayoutGraph;
import java.awt.geom.Rectangle2D;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class AnimatedRouteTest {
  final GraphModel model = PaintingTest.twoNodes(new GraphModel());
  final Node a = model.nodes().node();
  final Edge e = model.edges().edge();
  final LayoutGraph target = new LayoutGraph();

  public AnimatedRouteTest() {
    target.getNodeLayout(a).setLocation(40, 80);
    target.getEdgeLayout(e).setSourcePoint(new LabelLayout(0, 10));
    target.getEdgeLayout(e).addPoint(60, 200);
  }

  /** The x of node a once it has reached the target's 40 or the given time has run out. */
  double xAfter(long millis) throws Exception {
    // Reads through invokeAndWait every 20 ms so it sees what the animation writes on the event
    // thread; on timeout the last reading is returned.
    long end = System.currentTimeMillis() + millis;
    final double[] x = new double[1];
    do {
      Thread.sleep(20);
      SwingUtilities.invokeAndWait(() -> x[0] = model.getNodeRealizer(a).getX());
    } while (x[0] != 40 && System.currentTimeMillis() < end);
    return x[0];
  }

  @Test
  public void playsTheLayoutChangeToTheEnd() throws Exception {
    AnimatedRoute route = new AnimatedRoute();
    route.setDelayMillis(60);
    route.setUp(new GraphView(model), target);
    route.initAnimation();
    route.calcFrame(0.5);
    // Halfway from a's start at 0 toward 40 gives 20.
    assertEquals(20, model.getNodeRealizer(a).getX(), 1e-9);
    // Matches the 60 ms delay set above.
    assertEquals(60, route.preferredDuration());
    route.setReversed(true);
    route.calcFrame(0.25);
    // Reversed, a fraction of 0.25 lands three quarters of the way: 30.
    assertEquals(30, model.getNodeRealizer(a).getX(), 1e-9);
    route.setReversed(false);
    // as in a Swing program, on the event thread, so the animation starts once all its parts are added
    SwingUtilities.invokeAndWait(() -> route.reinitialize(new GraphView(model), target));
    assertEquals(40, xAfter(5000), 0);
    assertEquals(80, model.getNodeRealizer(a).getY(), 0);
    assertEquals(new LabelLayout(0, 10), model.getEdgeRealizer(e).getSourcePoint());
    assertEquals(new LabelLayout(60, 200), model.getEdgeRealizer(e).getPoint(0));
  }

  @Test
  public void releaseStopsIt() throws Exception {
    AnimatedRoute route = new AnimatedRoute(new GraphView(model), target);
    route.attachListeners();
    route.release();
    route.setZoom(3);
    // After release, changing the zoom does not restart the animation, so a stays at 0 until the
    // 700 ms run out.
    assertEquals(0, xAfter(700), 0);
  }

  @Test
  public void boundsCoverNodesLabelsEdgeEndsAndBends() {
    // node 0 has a 10 x 10 label placed 20 above and left of it
    final NodeLabelLayout label = new NodeLabelLayout() {
      public Model getModel() {
        return (size, node, p) -> () -> new Box(node.getX() - 20, node.getY() - 20, size.getWidth(), size.getHeight());
      }
      public Shape getShape() {
        return () -> new Size2D(10, 10);
      }
      public Object getParameter() {
        return null;
      }
    };
    LayoutGraph g = new LayoutGraph() {
      public NodeLabelLayout[] getNodeLabelLayouts(Element node) {
        return node.index() == 0 ? new NodeLabelLayout[] {label} : super.getNodeLabelLayouts(node);
      }
    };
    Node n = g.createNode();
    Node m = g.createNode();
    g.getNodeLayout(m).setLocation(100, 50);
    Edge edge = g.createEdge(n, m);
    g.getEdgeLayout(edge).setSourcePoint(new LabelLayout(5, 0));
    g.getEdgeLayout(edge).setTargetPoint(new LabelLayout(0, 55));
    g.getEdgeLayout(edge).addPoint(200, -10);
    // Starts from a rectangle of negative size, which Rectangle2D counts as empty.
    Rectangle2D r = new AnimatedRoute().computeBounds(g, g, new Rectangle2D.Double(0, 0, -1, -1));
    // The top left comes from node 0's label at (-20,-20), and the right side from the bend's x of
    // 200.
    assertEquals(new Rectangle2D.Double(-20, -20, 220, 140), r);
  }
}
