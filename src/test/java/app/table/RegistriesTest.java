/*
 * Tests the node and edge configuration registries, which hold named maps from part type to
 * implementation. Configurations are registered, looked up, applied to a node realizer or attached
 * to an edge, and removed. The instance initializer counts repaint notifications from the graph,
 * so the tests can see that applying a configuration repaints once and that applying the same name
 * again does nothing. Edge configurations are refused unless they hold both a bend handler and a
 * path calculator.
 */
package app.table;

import static org.junit.Assert.*;

import a.d.al;
import a.d.bN;
import a.d.bv;
import a.d.d3;
import a.d.ec;
import a.d.iL;
import a.d.kU;
import app.graph.Edge;
import app.graph.Node;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RegistriesTest {
  private final GraphModel g = new GraphModel();
  /**
   * A one-element array, so the anonymous listener can increment the count.
   */
  private final int[] repaints = new int[1];

  {
    // JUnit creates a new test instance for each test, so each test starts counting from zero.
    g.addRepaintListener(new Runnable() {
      public void run() {
        repaints[0]++;
      }
    });
  }

  private static String refusal(Runnable r) {
    try {
      r.run();
    } catch (IllegalArgumentException e) {
      // String.valueOf turns a missing message into "null", which the last edge check relies on.
      return String.valueOf(e.getMessage());
    }
    return "accepted";
  }

  @Test
  public void nodeConfigurations() {
    final NodeRealizerRegistry reg = NodeRealizer.getRegistry();
    final List told = new ArrayList();
    kU painter = new kU() {
      public void paint(NodeRealizer context, Graphics2D gfx) {
      }
    };
    Map m = reg.createMap();
    m.put(kU.class, painter);
    m.put(bv.class, new bv() {
      public void realizerChanged(NodeRealizer r) {
        told.add(r);
      }
    });
    reg.registerConfig("c", m);
    // The names set stays in step with the registry: after removeConfig it no longer contains "c",
    // without a new call to getConfigNames.
    Set names = reg.getConfigNames();
    assertTrue(names.contains("c"));
    assertSame(painter, reg.getRealizer("c", kU.class));
    // Looking up a part the configuration lacks, or a name that is not registered, returns null
    // rather than throwing.
    assertNull(reg.getRealizer("c", iL.class));
    assertNull(reg.getRealizer("x", kU.class));

    final NodeRealizer r = g.getNodeRealizer(g.createNode());
    // Applying the configuration tells the bv part about the realizer, marks the realizer dirty
    // and causes exactly one repaint.
    reg.applyConfig(r, "c");
    assertEquals(1, told.size());
    assertSame(r, told.get(0));
    assertTrue(r.isDirty());
    assertEquals(1, repaints[0]);
    r.setDirty(false);
    reg.applyConfig(r, "c"); // the same configuration again: nothing happens
    assertEquals(1, told.size());
    assertFalse(r.isDirty());
    assertEquals(1, repaints[0]);

    assertTrue(refusal(new Runnable() {
      public void run() {
        reg.applyConfig(r, "nope");
      }
    }).endsWith("does not exist: \"nope\""));
    reg.removeConfig("c");
    assertFalse(names.contains("c"));
  }

  @Test
  public void edgeConfigurations() {
    final RouteSetRegistry reg = ConfigurableEdge.getRegistry();
    // The default map already holds a DefaultBendHandler under ec and a DefaultPathCalculator
    // under d3.
    Map parts = reg.createDefaultHandlers();
    assertTrue(parts.get(ec.class) instanceof DefaultBendHandler);
    assertTrue(parts.get(d3.class) instanceof DefaultPathCalculator);
    // Each copy lacks one required part; addConfig refuses both, and no "x" gets registered.
    final Map noPath = new HashMap(parts);
    noPath.remove(d3.class);
    final Map noBend = new HashMap(parts);
    noBend.remove(ec.class);
    assertEquals("Need PathCalculator instance!", refusal(new Runnable() {
      public void run() {
        reg.addConfig("x", noPath);
      }
    }));
    assertEquals("Need BendHandler instance!", refusal(new Runnable() {
      public void run() {
        reg.addConfig("x", noBend);
      }
    }));
    assertFalse(reg.getConfigNames().contains("x"));

    final List configured = new ArrayList();
    al configurer = new al() {
      public void configure(ConfigurableEdge e) {
        configured.add(e);
      }
    };
    // The al part is called with the edge when the configuration is attached.
    parts.put(al.class, configurer);
    reg.addConfig("c", parts);
    assertSame(configurer, reg.getPart("c", al.class));
    assertSame(parts.get(ec.class), reg.getPart("c", ec.class));
    assertNull(reg.getPart("c", bN.class));

    Node a = g.createNode();
    Edge e = g.createEdge(a, g.createNode());
    // The edge realizer that GraphModel creates is a ConfigurableEdge.
    final ConfigurableEdge ce = (ConfigurableEdge) g.getEdgeRealizer(e);
    reg.attachConfig(ce, "c");
    assertEquals(1, configured.size());
    assertSame(ce, configured.get(0));
    assertEquals(1, repaints[0]);
    // Attaching the same name again neither calls the configurer nor repaints.
    reg.attachConfig(ce, "c");
    assertEquals(1, configured.size());
    assertEquals(1, repaints[0]);

    reg.removeConfig("c");
    assertFalse(reg.getConfigNames().contains("c"));
    // Attaching a removed configuration throws an IllegalArgumentException without a message.
    assertEquals("null", refusal(new Runnable() {
      public void run() {
        reg.attachConfig(ce, "c");
      }
    }));
  }
}
