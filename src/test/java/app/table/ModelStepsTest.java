/*
 * Covers four model helpers: selection events, edge data providers and filters, collapsing a node
 * with undo, and fading or hiding an edge. The tests share one fixture of nodes a and b joined by
 * edge e.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Node;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ModelStepsTest {
  private final GraphModel g = new GraphModel();
  private final Node a = g.createNode();
  private final Node b = g.createNode();
  private final Edge e = g.createEdge(a, b);

  @Test
  public void selectionListenerHearsEachChangeOnce() {
    final List heard = new ArrayList();
    // Each event must come from g, and its subject is the element whose selection changed.
    g.addGraph2DSelectionListener(new Graph2DSelectionListener() {
      public void onGraph2DSelectionEvent(Graph2DSelectionEvent event) {
        assertSame(g, event.getGraphModel());
        heard.add(event.getSubject());
      }
    });
    NodeRealizer r = g.getNodeRealizer(a);
    NodeLabelRealizer label = new NodeLabelRealizer();
    r.addLabel(label);
    NodeLabel port = new NodeLabel();
    r.addPort(port);
    EdgeLabel edgeLabel = new EdgeLabel();
    g.getEdgeRealizer(e).addLabel(edgeLabel);
    r.setSelected(true);
    label.setSelected(true);
    g.getEdgeRealizer(e).setSelected(true);
    edgeLabel.setSelected(true);
    port.setSelected(true);
    r.setSelected(true); // the state it has: no change
    r.setSelected(false);
    // Six real changes give six events: the repeated select of a adds none, and the deselect adds
    // a second a.
    assertEquals(Arrays.asList(a, label, e, edgeLabel, port, a), heard);
  }

  @Test
  public void edgeProviders() {
    EdgeDataProvider dp = new EdgeDataProvider(g, false);
    Edge back = g.createEdge(b, a);
    // The provider returns one shared value and points its edge field at whichever edge is asked
    // for.
    EdgeValue v = (EdgeValue) dp.get(e);
    assertSame(e, v.edge);
    assertSame(v, dp.get(back));
    assertSame(back, v.edge);
    // A node is not an edge, so null comes back and the shared value still holds the last edge.
    assertNull(dp.get(a));
    assertSame(back, v.edge);

    DataProvider fromA = new EdgeMatcher() {
      public boolean accepts(a.graph.GraphEdge edge) {
        return edge.source() == a;
      }
    }.createFilter();
    assertTrue(fromA.getBool(e));
    assertFalse(fromA.getBool(back));
    // A node given to this edge filter reads false.
    assertFalse(fromA.getBool(a));

    NodeImporter importer = new NodeImporter(g);
    Edge toNew = g.createEdge(a, importer.importNode());
    DataProvider old = importer.createFilter();
    // e, made before the import, passes the filter; the edge to the imported node does not.
    assertTrue(old.getBool(e));
    assertFalse(old.getBool(toNew));
  }

  @Test
  public void collapseAndUndo() {
    NodeRealizer r = g.getNodeRealizer(a);
    r.setSize(80, 40);
    final List heard = new ArrayList();
    CollapseManager m = new CollapseManager();
    m.setListener(new CollapseManager.Listener() {
      public void itemApplied(NodeRealizer n) {
        heard.add("applied");
      }

      public void itemReverted(NodeRealizer n) {
        heard.add("reverted");
      }
    });
    m.collapse(r);
    // Collapsing sets the realizer to 0×0 and marks it dirty.
    assertEquals(0, r.getWidth(), 0);
    assertEquals(0, r.getHeight(), 0);
    assertTrue(r.isDirty());
    assertEquals(0, g.getBounds(a).width, 0); // the layout graph sees the realizer's box
    assertTrue(m.undo());
    assertEquals(80, r.getWidth(), 0);
    assertEquals(40, r.getHeight(), 0);
    // The listener heard the collapse being applied and then reverted by undo.
    assertEquals("[applied, reverted]", heard.toString());
    // The undo stack held one step, so a second undo reports false.
    assertFalse(m.undo());
  }

  @Test
  public void fadeAndToggle() {
    NodeElement er = g.getEdgeRealizer(e);
    Color c = new Color(10, 20, 30);
    er.setColor(c);
    er.setVisible(false);
    FadeManager f = new FadeManager();
    f.fadeOut(er);
    // Fading out keeps the RGB values, sets alpha to 0 and makes the edge visible.
    assertEquals(new Color(10, 20, 30, 0), er.getColor());
    assertTrue(er.isVisible());
    f.fadeIn(er);
    // Fading in restores the colour and the earlier hidden state.
    assertEquals(c, er.getColor());
    assertFalse(er.isVisible());

    er.setVisible(true);
    // hide and show change only the visibility.
    f.hide(er);
    assertFalse(er.isVisible());
    f.show(er);
    assertTrue(er.isVisible());
  }
}
