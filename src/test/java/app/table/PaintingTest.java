/*
 * Paints small renderables into white RGB images and probes single pixels. The tests cover a
 * rotated view of a box, a single-pass overlay, a renderer that forces painting for one call, a
 * composite painted in add order, and a painter that paints through its owner. They also cover an
 * edge drawable that stops painting once its model is collected, an overview panel of two nodes,
 * arrow icons, and a transformed path built from linked segments.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.LabelLayout;
import app.geometry.MutablePoint;
import app.graph.Edge;
import app.graph.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PaintingTest {
  static final int BLACK = Color.BLACK.getRGB();
  static final int WHITE = Color.WHITE.getRGB();

  /**
   * Returns a size×size RGB image filled white, so any pixel the painting code leaves alone reads
   * WHITE.
   */
  static BufferedImage image(int size) {
    BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, size, size);
    return img;
  }

  /** A box in a colour; overlay calls are counted. */
  static class Box implements Paintable {
    final Rectangle r;
    Color color = Color.BLACK;
    /**
     * Counts paintOverlay calls, so tests can check that an overlay is passed on exactly once.
     */
    int overlays;
    Box(int x, int y, int w, int h) {
      r = new Rectangle(x, y, w, h);
    }
    public void paint(Graphics2D g) {
      g.setColor(color);
      g.fill(r);
    }
    public void paintOverlay(Graphics2D g) {
      overlays++;
    }
    public Rectangle getBounds() {
      // Returns a copy, so callers cannot change the box through its bounds.
      return new Rectangle(r);
    }
  }

  /**
   * Places node a at (0, 0) and b at (100, 0), both 30×30, joined by one edge, and returns the
   * same model so a subclass such as OverviewPanel can be filled and cast back.
   */
  static GraphModel twoNodes(GraphModel m) {
    Node a = m.createNode();
    Node b = m.createNode();
    m.getNodeRealizer(a).setBounds(0, 0, 30, 30);
    m.getNodeRealizer(b).setBounds(100, 0, 30, 30);
    m.createEdge(a, b);
    return m;
  }

  @Test
  public void rotatedViewTurnsAboutTheContentCentre() {
    Box box = new Box(0, 0, 20, 10);
    RotatedView view = new RotatedView(box, false);
    ((MutablePoint) view.getDirection()).setLocation(0, 1);
    // A direction of (0, 1) gives the 20×10 box a quarter turn about its centre (10, 5), which
    // makes a 10×20 box at (5, -5).
    assertEquals(new Rectangle(5, -5, 10, 20), view.getBounds());
    BufferedImage img = image(60);
    Graphics2D g = img.createGraphics();
    g.translate(20, 20);
    view.paint(g);
    view.paintOverlay(g);
    // After the translation by 20, the rotated box covers x 25..34 and y 15..34: (30, 33) lies
    // inside it, while (21, 25), which lies inside the unrotated box, stays white.
    assertEquals(BLACK, img.getRGB(30, 33));
    assertEquals(WHITE, img.getRGB(21, 25));
    // The view passes paintOverlay on to the box once.
    assertEquals(1, box.overlays);
    // normalized, a direction to the left folds onto the unrotated line
    RotatedView folded = new RotatedView(box, true);
    ((MutablePoint) folded.getDirection()).setLocation(-1, 0);
    assertEquals(new Rectangle(0, 0, 20, 10), folded.getBounds());
  }

  @Test
  public void singlePassOverlayOfARotatedViewLiesOverItsBase() {
    Box box = new Box(0, 0, 20, 10) {
      public void paintOverlay(Graphics2D g) {
        g.setColor(Color.RED);
        g.fill(r);
      }
    };
    BufferedImage img = image(30);
    // The static flag is set only around the call and reset in finally, so other tests paint with
    // it off.
    NodeRealizer.singlePass = true;
    try {
      new RotatedView(box, false).paintOverlay(img.createGraphics());
    } finally {
      NodeRealizer.singlePass = false;
    }
    // (10, 5) is the box centre, the one point a rotation about the centre never moves, so red
    // there shows the overlay was drawn over the base.
    assertEquals(Color.RED.getRGB(), img.getRGB(10, 5));
  }

  @Test
  public void viewportRendererForcesThePaintAndRestoresIt() {
    final boolean[] forced = new boolean[1];
    GraphItem item = new GraphItem() {
      public void paint(Graphics2D g) {
        forced[0] = isPaintForced();
      }
    };
    item.setText("abc");
    ViewportRenderer r = new ViewportRenderer(item);
    r.paint(image(4).createGraphics());
    // During paint the item reports forced painting; afterwards the flag is cleared again.
    assertTrue(forced[0]);
    assertFalse(item.isPaintForced());
    Rectangle expected = new Rectangle();
    // The renderer's bounds match the item's own calcBounds result.
    item.calcBounds(expected);
    assertEquals(expected, r.getBounds());
  }

  @Test
  public void compositePaintsInOrderOverTheUnion() {
    CompositeRenderable c = new CompositeRenderable();
    // An empty composite reports a rectangle with width and height -1.
    assertEquals(new Rectangle(0, 0, -1, -1), c.getBounds());
    Box red = new Box(0, 0, 4, 4);
    red.color = Color.RED;
    c.add(red);
    c.add(new Box(2, 2, 4, 4));
    BufferedImage img = image(8);
    c.paint(img.createGraphics());
    // The black box was added last, so it covers the overlap at (3, 3), while (1, 1) lies only in
    // the red box.
    assertEquals(BLACK, img.getRGB(3, 3));
    assertEquals(Color.RED.getRGB(), img.getRGB(1, 1));
    // The bounds are the union of (0, 0, 4, 4) and (2, 2, 4, 4).
    assertEquals(new Rectangle(0, 0, 6, 6), c.getBounds());
  }

  @Test
  public void ownerPainterPaintsThroughItsOwner() {
    Renderable r = new PaintOwner(new Box(1, 1, 2, 2)).createRenderable();
    BufferedImage img = image(4);
    r.paint(img.createGraphics());
    assertEquals(BLACK, img.getRGB(2, 2));
    // The renderable reports bounds of (0, 0, 100, 100), not the box's (1, 1, 2, 2).
    assertEquals(new Rectangle(0, 0, 100, 100), r.getBounds());
  }

  @Test
  public void cachedPainterPaintsTheEdgeWhileItLives() throws Exception {
    EdgeDrawer drawer = new EdgeDrawer();
    GraphModel m = twoNodes(new GraphModel());
    Drawable d = drawer.createDrawable(m, m.edges().edge(), new LabelLayout(10, 0));
    assertEquals(new Rectangle(5, 15, 100, 0), d.getBounds());
    BufferedImage img = image(120);
    d.paint(img.createGraphics());
    assertEquals(BLACK, img.getRGB(50, 15));
    // Dropping the test's reference to the model lets the model be collected.
    m = null;
    // Runs the collector up to 50 times, 10 ms apart, until the bounds turn empty, so a collector
    // that never frees the model ends in a failed assert rather than a hang.
    for (int i = 0; i < 50 && d.getBounds().width >= 0; i++) {
      System.gc();
      Thread.sleep(10);
    }
    // With its model gone, the drawable reports empty bounds and paints nothing.
    assertEquals(new Rectangle(0, 0, -1, -1), d.getBounds());
    img = image(120);
    d.paint(img.createGraphics());
    assertEquals(WHITE, img.getRGB(50, 15));
  }

  @Test
  public void overviewPanelPaintsBoundsAndHits() {
    // OverviewPanel is a GraphModel, so twoNodes can fill it and the result is cast back.
    OverviewPanel p = (OverviewPanel) twoNodes(new OverviewPanel());
    BufferedImage img = image(140);
    p.paint(img.createGraphics());
    // (65, 15) lies on the edge between the two nodes.
    assertEquals(BLACK, img.getRGB(65, 15));
    // the node outlines, with the nodes painted over the edge
    assertEquals(BLACK, img.getRGB(0, 5));
    assertEquals(BLACK, img.getRGB(100, 5));
    assertEquals(WHITE, img.getRGB(20, 15));
    // The bounds are the union of the two 30×30 nodes, spanning x 0 to 130.
    assertEquals(new Rectangle(0, 0, 130, 30), p.getBounds());
    // A point inside b returns b, read back through its x of 100; empty space returns null.
    assertEquals(100, p.getNodeRealizer(p.elementAt(new Point2D.Double(110, 10))).getX(), 0);
    assertNull(p.elementAt(new Point2D.Double(60, 60)));
  }

  @Test
  public void arrowIconsPointTheirWay() {
    EdgeArrows arrows = new EdgeArrows();
    assertEquals(16, arrows.up.getIconWidth());
    // a pixel inside each triangle is black, the one beyond its base is white
    int[][] probes = {{8, 9, 8, 13}, {8, 6, 8, 3}, {7, 8, 3, 8}, {8, 8, 13, 8}};
    javax.swing.Icon[] icons = {arrows.up, arrows.down, arrows.right, arrows.left};
    for (int i = 0; i < 4; i++) {
      BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      icons[i].paintIcon(null, img.createGraphics(), 0, 0);
      assertEquals(BLACK, img.getRGB(probes[i][0], probes[i][1]));
      assertEquals(WHITE, img.getRGB(probes[i][2], probes[i][3]));
    }
  }

  @Test
  public void segmentChainIsATransformedPath() {
    // The chain is moveto (0, 0), lineto (10, 0), lineto (10, 10) and close, linked through next.
    PathSegment first = new PathSegment(PathIterator.SEG_MOVETO, 0, 0);
    first.next = new PathSegment(PathIterator.SEG_LINETO, 10, 0);
    first.next.next = new PathSegment(PathIterator.SEG_LINETO, 10, 10);
    first.next.next.next = new PathSegment(PathIterator.SEG_CLOSE);
    AffineTransform t = AffineTransform.getTranslateInstance(5, 5);
    PathIterator it = new TransformedPathIterator(first, t, PathIterator.WIND_EVEN_ODD);
    Path2D.Double path = new Path2D.Double();
    // A separate iterator fills the path, so it stays at the chain's start.
    path.append(new TransformedPathIterator(first, t, 0), false);
    // Translating by (5, 5) moves the 10×10 square so it starts at (5, 5).
    assertEquals(new Rectangle(5, 5, 10, 10), path.getBounds());
    float[] c = new float[6];
    it.next();
    assertEquals(PathIterator.SEG_LINETO, it.currentSegment(c));
    // After one next the iterator is on lineto (10, 0), which the transform maps to x 15.
    assertEquals(15, c[0], 0);
    // The winding rule given to the constructor comes back unchanged.
    assertEquals(PathIterator.WIND_EVEN_ODD, it.getWindingRule());
  }
}
