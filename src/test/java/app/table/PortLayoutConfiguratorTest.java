/*
 * Tests PortLayoutConfigurator across its three steps. configure installs port constraint and
 * group providers built from the ports that edge ends are bound to. The stage from createHandler,
 * run after layout, moves edge ends back onto strong or grouped ports. applyConfiguration writes
 * the final ends into the ports and puts back the providers that existed before configure. The
 * helpers build 100 by 40 nodes, attach ports at offsets from the node, and bind an edge end to a
 * port; a null port leaves that end unbound.
 */
package app.table;

import static org.junit.Assert.*;

import a.util.DataProviderAdapter;
import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Element;
import app.graph.Node;
import app.layout.LayoutHandler;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;
import app.table.support.NodeMatcher;
import org.junit.Test;

public class PortLayoutConfiguratorTest {
  private final GraphModel g = new GraphModel();
  /**
   * This provider is registered under a key before configure, so the tests can check that it is
   * restored afterwards, while keys that had no provider end up removed.
   */
  private final DataProvider old = new DataProviderAdapter();

  private Node node(double x) {
    Node n = g.createNode();
    g.getNodeRealizer(n).setBounds(x, 0, 100, 40);
    return n;
  }

  private NodeLabel port(Node n, double dx, double dy) {
    NodeLabel p = new NodeLabel();
    g.getNodeRealizer(n).addPort(p);
    p.setOffset(dx, dy);
    return p;
  }

  private Edge edge(Node s, NodeLabel sp, Node t, NodeLabel tp) {
    Edge e = g.createEdge(s, t);
    if (sp != null) g.getEdgeElement(e).setSourcePort(NodeLabel.createPort(sp));
    if (tp != null) g.getEdgeElement(e).setTargetPort(NodeLabel.createPort(tp));
    return e;
  }

  private static PortConstraint pc(DataProvider dp, Edge e) {
    return (PortConstraint) dp.get(e);
  }

  @Test
  public void symmetricConstrainsEndsAndWritesPortsBack() {
    final Node a = node(0), b = node(300);
    NodeLabel pa = port(a, 50, 0), pb = port(b, -50, 0);
    Edge e = edge(a, pa, b, pb);
    NodeElement er = g.getEdgeElement(e);
    // The existing source constraint provider is replaced during configuration and must be back
    // after applyConfiguration.
    g.addDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY, old);
    g.setNodeMatcher(new NodeMatcher() {
      public boolean matches(Element n) {
        return n == b;
      }
    });
    PortLayoutConfigurator c = new PortLayoutConfigurator();
    c.setSymmetric(true);
    c.setLabelsEnabled(false);
    c.configure(g);

    DataProvider src = g.getDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY);
    DataProvider tgt = g.getDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY);
    assertEquals(4, pc(src, e).getSide());
    assertTrue(pc(src, e).isStrong());
    assertEquals(8, pc(tgt, e).getSide());
    assertFalse(pc(tgt, e).isStrong()); // labels off and the matcher accepts b
    // Under dpKey the configurator registers a provider that maps each edge to itself.
    assertSame(e, g.getDataProvider(PortLayoutConfigurator.dpKey).get(e));
    // Group keys are only filled when a port carries two or more edges; here each port carries
    // one.
    assertNull(g.getDataProvider(PortConstraintKeys.SOURCE_GROUP_KEY)); // no port has two edges

    // the layout drifts both ends; the stage puts the strong end back on its port
    er.setSourcePoint(new LabelLayout(0, 20));
    er.setTargetPoint(new LabelLayout(-50, 10));
    LayoutHandler stage = c.createHandler();
    stage.doLayout(g);
    assertEquals(new LabelLayout(50, 0), er.getSourcePoint());
    // The stage leaves the weak target end where the layout put it.
    assertEquals(new LabelLayout(-50, 10), er.getTargetPoint());

    c.applyConfiguration(g);
    assertEquals(new LabelLayout(-50, 10), NodeLabel.toLayout(pb)); // the weak end moved its port
    assertEquals(new LabelLayout(50, 0), NodeLabel.toLayout(pa));
    assertSame(old, g.getDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY));
    // The target constraint key had no provider before configure, so it is removed rather than
    // restored.
    assertNull(g.getDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY));
    assertNull(g.getDataProvider(PortLayoutConfigurator.dpKey));
  }

  @Test
  public void sharedPortGroupsEdgesAndTakesTheirCommonEnd() {
    Node a = node(0), b = node(300), c = node(600);
    NodeLabel pa = port(a, 50, 0), pb = port(b, -50, 0);
    Edge e1 = edge(a, pa, b, pb), e2 = edge(a, pa, c, null), e3 = edge(c, null, b, pb);
    g.addDataProvider(PortConstraintKeys.SOURCE_GROUP_KEY, old);
    PortLayoutConfigurator conf = new PortLayoutConfigurator();
    conf.configure(g);

    // pa is the source port of both e1 and e2, so both edges map to pa as their group; pb is the
    // target port of e1 and e3.
    assertSame(pa, g.getDataProvider(PortConstraintKeys.SOURCE_GROUP_KEY).get(e1));
    assertSame(pa, g.getDataProvider(PortConstraintKeys.SOURCE_GROUP_KEY).get(e2));
    // With default settings no source port constraint provider is registered, only the groups.
    assertNull(g.getDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY));

    // the last edge of the group that is not a self-loop gives the group's end
    g.getEdgeElement(e2).setSourcePoint(new LabelLayout(50, 10));
    g.getEdgeElement(e3).setTargetPoint(new LabelLayout(-30, 5));
    conf.createHandler().doLayout(g);
    // e2 comes after e1 in its group, so its source end (50, 10) becomes the group's end and e1 is
    // moved onto it.
    assertEquals(new LabelLayout(50, 10), g.getEdgeElement(e1).getSourcePoint());
    assertEquals(new LabelLayout(50, 10), g.getEdgeElement(e2).getSourcePoint());
    assertEquals(new LabelLayout(-30, 5), g.getEdgeElement(e1).getTargetPoint());

    conf.applyConfiguration(g);
    assertEquals(new LabelLayout(50, 10), NodeLabel.toLayout(pa));
    assertEquals(new LabelLayout(-30, 5), NodeLabel.toLayout(pb));
    // The group key that had a provider gets it back, and the other group key is removed.
    assertSame(old, g.getDataProvider(PortConstraintKeys.SOURCE_GROUP_KEY));
    assertNull(g.getDataProvider(PortConstraintKeys.TARGET_GROUP_KEY));
  }
}
