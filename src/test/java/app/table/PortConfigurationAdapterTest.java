/*
 * Checks that PortConfigurationAdapter answers hit tests, intersections and painting for a port by
 * handing a node realizer built for that port to the iL, bU and kU parts in its map, and that it
 * throws IllegalStateException when a part is missing. Each anonymous part stores the realizer it
 * received in seen, so the test can check that realizer's frame, colour, placement and selection
 * after the call returns.
 */
package app.table;

import static org.junit.Assert.*;

import a.d.bU;
import a.d.iL;
import a.d.kS;
import a.d.kU;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PortConfigurationAdapterTest {
  /**
   * Slot 0 is filled by contains, slot 1 by intersects and slot 2 by paint; each call overwrites
   * its slot.
   */
  private final NodeRealizer[] seen = new NodeRealizer[3];
  private final Graphics2D gfx = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();

  /**
   * Runs one operation on the port (0 is contains, 1 is intersects, any other value is paint) and
   * returns the IllegalStateException message, or "served" if nothing was thrown.
   */
  private String refusal(PortConfigurationAdapter a, NodeLabel p, int what) {
    try {
      if (what == 0) a.contains(p, 0, 0);
      else if (what == 1) a.intersects(p, 0, 0, 1, 1, new Point2D.Double());
      else a.paint(p, gfx);
    } catch (IllegalStateException e) {
      return e.getMessage();
    }
    return "served";
  }

  @Test
  public void portsAreServedThroughTheRegisteredParts() {
    Map m = new HashMap();
    m.put(iL.class, new iL() {
      public boolean contains(NodeRealizer r, double x, double y) {
        seen[0] = r;
        // Only x == 1 counts as inside, so (1, 2) passes and (2, 2) fails, which shows the
        // coordinates reach the part unchanged.
        return x == 1;
      }
    });
    m.put(bU.class, new bU() {
      public boolean findIntersection(NodeRealizer r, double x1, double y1, double x2, double y2, Point2D res) {
        seen[1] = r;
        res.setLocation(x2, y2);
        return true;
      }
    });
    m.put(kU.class, new kU() {
      public void paint(NodeRealizer r, Graphics2D g) {
        seen[2] = r;
      }
    });
    PortConfigurationAdapter a = new PortConfigurationAdapter(m);
    // Constructing the adapter puts a DefaultPortStyle under kS into the caller's own map.
    assertTrue(m.get(kS.class) instanceof DefaultPortStyle);

    GraphModel g = new GraphModel();
    NodeRealizer node = g.getNodeRealizer(g.createNode());
    node.setBounds(0, 0, 100, 40);
    NodeLabel port = new NodeLabel();
    node.addPort(port);
    port.setOffset(50, 0);

    assertTrue(a.contains(port, 1, 2));
    assertFalse(a.contains(port, 2, 2));
    // The realizer given to the contains part has the port's frame as its bounds.
    assertEquals(NodeLabel.getFrame(port), new java.awt.geom.Rectangle2D.Double(seen[0].getX(), seen[0].getY(),
        seen[0].getWidth(), seen[0].getHeight()));
    Point2D hit = new Point2D.Double();
    assertTrue(a.intersects(port, 0, 0, 7, 8, hit));
    assertEquals(new Point2D.Double(7, 8), hit);
    assertNotSame(seen[0], seen[1]); // each call styles a fresh copy

    Placement placement = new Placement();
    a.setLineColor(Color.RED);
    a.setPlacement(placement);
    a.setEnabled(true);
    // Highlighting the port makes the painted realizer selected, and clearing it gives an
    // unselected realizer on the next paint.
    port.setHighlighted(true);
    a.paint(port, gfx);
    assertEquals(Color.RED, seen[2].getLineColor());
    assertSame(placement, seen[2].getPlacement());
    assertTrue(seen[2].isSelected());
    port.setHighlighted(false);
    a.paint(port, gfx);
    assertFalse(seen[2].isSelected());

    PortConfigurationAdapter bare = new PortConfigurationAdapter(new HashMap());
    // The three messages are compared exactly; only the contains message has no trailing period.
    assertEquals("No ContainsTest implementation", refusal(bare, port, 0));
    assertEquals("No IntersectionTest implementation.", refusal(bare, port, 1));
    assertEquals("No Painter implementation.", refusal(bare, port, 2));
  }
}
