package app.routing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import app.layout.EdgeLabel;
import app.layout.LabelPlacement;
import app.layout.LayoutGraph;
import app.util.Maps;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;

/**
 * Plays the layered layout around the edge router: two layers a, b over c, d; e1 and e2 share
 * source group S, e3 and e4 target group T, e4 also source group U, e5 is excluded.
 */
public class EdgeRouterTest {

	private final LayoutGraph g = new LayoutGraph();
	private final RouteGraph rg = new RouteGraph();
	private final EdgeWeights dc = new EdgeWeights();
	private final EdgeFlags ef = new EdgeFlags();
	private final EdgeMap labels = Maps.newEdgeMap();
	private final EdgeMap originalLabels = Maps.newEdgeMap();
	private final EdgeRouter router = new EdgeRouter();
	private final RouteScale scale = new RouteScale(4);
	private final EdgeLabel ls1 = label(true, false), lm1 = label(false, false), lt3 = label(false, true),
			lm3 = label(false, false), lm4 = label(false, false);
	private Node a, b, c, d, busS, busU, busT;
	private Edge e1, e2, e3, e4, e5;

	@Before
	public void setUp() {
		Layer upper = rg.insertLayer((byte) 0, 0);
		Layer lower = rg.insertLayer((byte) 0, 1);
		a = node(upper, 0);
		b = node(upper, 2);
		c = node(lower, 1);
		d = node(lower, 3);
		e1 = edge(a, c, "S", null, 1, ls1, lm1);
		e2 = edge(a, d, "S", null, 1);
		e3 = edge(b, d, null, "T", 0, lt3, lm3);
		e4 = edge(b, d, "U", "T", 0, lm4);
		e5 = edge(a, c, "S", null, 0);
		ef.setFlag(e1, EdgeFlag.UNIT);
		ef.setFlag(e2, EdgeFlag.UNIT);
		ef.setFlag(e3, EdgeFlag.UNIT);
		ef.setFlag(e4, new EdgeFlag(2));
		EdgeMap exclusions = Maps.newEdgeMap();
		exclusions.set(g, new NodeIntMap(Collections.singleton(e5)));
		g.addDataProvider(NodeIntMap.KEY, exclusions);
		router.setScale(scale);
	}

	@Test
	public void computeRoutesReplacesGroupedEdgesByBuses() {
		compute(true);
		assertEquals(4, rg.layerCount());
		assertEquals(2, rg.getLayer(1).getNodes().size());
		assertEquals(1, rg.getLayer(2).getNodes().size());
		assertEquals(3, dc.getNodeData(c).getLayer());
		// one shared edge from a into bus S (besides e5), then directly on to each target
		assertEquals(2, a.outDegree());
		assertNotNull(busS.edgeTo(c));
		assertNotNull(busS.edgeTo(d));
		// e3 enters bus T directly, e4 through its forward bus U; both share T's edge to d
		assertNotNull(busT.edgeFrom(b));
		assertNotNull(busT.edgeFrom(busU));
		assertEquals(1, busT.outDegree());
		for (Edge e : new Edge[] {e1, e2, e3, e4}) {
			assertFalse(g.containsEdge(e));
		}
		assertTrue(g.containsEdge(e5));

		assertLabels(busS.edgeFrom(a), ls1);
		assertLabels(busS.edgeTo(c), lm1);
		assertLabels(busT.edgeTo(d), lt3);
		assertLabels(busT.edgeFrom(b), lm3);
		assertLabels(busT.edgeFrom(busU), lm4);

		assertSame(EdgeFlag.UNIT, ef.get(busS.edgeFrom(a)));
		assertNull(ef.get(busT.edgeTo(d))); // e4's flag is not UNIT
		assertSame(EdgeFlag.UNIT, ef.get(busT.edgeFrom(b))); // copied from e3

		// middle of the target lanes, kept within the source lanes
		assertEquals(0, dc.getNodeData(busS).getLane().getIndex());
		assertEquals(2, dc.getNodeData(busU).getLane().getIndex());
		assertEquals(3, dc.getNodeData(busT).getLane().getIndex());
	}

	@Test
	public void computeRoutesSetsNoLanesWhenSettingsAreInactive() {
		compute(false);
		assertNull(dc.getNodeData(busS).getLane());
		assertNull(dc.getNodeData(busT).getLane());
	}

	@Test
	public void routeEdgesWritesBusRoutesBackAndRemovesBusNodes() {
		g.getNodeLayout(a).setSize(30, 150);
		g.getEdgeLayout(e1).setSourcePoint(new Point(0, 75)); // port at a's bottom, below bus S
		compute(true);
		place(30);
		router.routeEdges(g, rg, dc, new HashSet());

		assertEquals(4, g.nodeCount());
		for (Edge e : new Edge[] {e1, e2, e3, e4}) {
			assertTrue(g.containsEdge(e));
		}
		// bus S lies above the port, so its shared point moves down to it; the equal second
		// point at S is dropped
		assertPath(e1, 15, 150, 45, 150, 65, 315);
		assertPath(e2, 15, 150, 45, 150, -5, 315);
		assertPath(e3, 115, 15, 115, 215, -5, 315);
		assertPath(e4, 115, 15, 115, 115, 115, 215, -5, 315);
	}

	@Test
	public void smoothEdgesCutsCornersOfStrongGroupedSteps() {
		compute(true);
		place(0);
		g.getEdgeLayout(busS.edgeTo(c)).addPoint(65, 115);
		g.getEdgeLayout(busS.edgeTo(d)).addPoint(-5, 115);
		HashSet sharedPoints = new HashSet();
		router.routeEdges(g, rg, dc, sharedPoints);
		router.smoothEdges(g, dc, sharedPoints, Math::rint); // weight 10 gives the offset 7

		// long step: the corners are cut by the offset
		assertPath(e1, 15, 15, 15, 108, 22, 115, 58, 115, 65, 122, 65, 315);
		// short step: one diagonal at about 45 degrees
		assertPath(e2, 15, 15, 15, 105, -5, 125, -5, 315);
		assertPath(e4, 115, 15, 115, 115, 115, 215, -5, 315);
		assertPath(e5, 15, 15, 65, 315);
	}

	// steps that are not cut keep both their corners
	@Test
	public void smoothEdgesKeepsTheCornersOfUncutSteps() {
		compute(true);
		place(0);
		g.getEdgeLayout(busS.edgeTo(c)).addPoint(40, 115); // down, step right, then diagonal
		g.getEdgeLayout(busS.edgeTo(d)).addPoint(15, 315); // down, then two steps left
		g.getEdgeLayout(busS.edgeTo(d)).addPoint(5, 315);
		HashSet sharedPoints = new HashSet();
		router.routeEdges(g, rg, dc, sharedPoints);
		router.smoothEdges(g, dc, sharedPoints, new SmoothingStrategy() {
			public double apply(double weight) {
				return Math.rint(weight);
			}
		});

		assertPath(e1, 15, 15, 15, 115, 40, 115, 65, 315);
		assertPath(e2, 15, 15, 15, 115, 15, 315, 5, 315, -5, 315);
	}

	// without the bus groups of the last run, there is nothing to route back
	@Test(expected = NullPointerException.class)
	public void clearStateDropsTheLastRun() {
		compute(true);
		router.clearState(g);
		router.routeEdges(g, rg, dc, new HashSet());
	}

	private void compute(boolean lanesActive) {
		EdgeMap settings = Maps.newEdgeMap();
		settings.set(g, new NodeSetting(lanesActive));
		g.addDataProvider(RouteConfig.SETTINGS_KEY, settings);
		router.computeRoutes(g, rg, dc, new RouteFactory(g, dc), labels, originalLabels, ef);
		busS = busOf(1, a);
		busU = busOf(1, b);
		busT = busOf(2, d);
	}

	// gives every node its place, layer by layer, 100 apart
	private void place(double xOfS) {
		double[] xs = {0, 100, xOfS, 100, 100, 50, -20};
		Node[] nodes = {a, b, busS, busU, busT, c, d};
		for (int i = 0; i < nodes.length; i++) {
			g.setLocation(nodes[i], xs[i], 100 * dc.getNodeData(nodes[i]).getLayer());
		}
	}

	private Node busOf(int layer, Node end) {
		for (Iterator it = rg.getLayer(layer).getNodes().iterator(); it.hasNext();) {
			Node n = (Node) it.next();
			if (n.edgeFrom(end) != null || n.edgeTo(end) != null) {
				return n;
			}
		}
		return null;
	}

	private Node node(Layer layer, int lane) {
		Node n = g.createNode();
		layer.getNodes().add(n);
		dc.setNodeData(n, new NodeData(layer, scale.getLane(lane)));
		return n;
	}

	private Edge edge(Node s, Node t, Object sourceGroup, Object targetGroup, int kind, EdgeLabel... l) {
		Edge e = g.createEdge(s, t);
		dc.setEdgeData(e, new EdgeInfo(sourceGroup, targetGroup, false, new EdgeInfo.Descriptor((byte) kind, 10)));
		originalLabels.set(e, l);
		return e;
	}

	private static EdgeLabel label(boolean atSource, boolean atTarget) {
		return new EdgeLabel(new LabelPlacement(atSource, atTarget));
	}

	private void assertLabels(Edge e, EdgeLabel label) {
		assertArrayEquals(new Object[] {label}, (Object[]) labels.get(e));
	}

	private void assertPath(Edge e, double... xy) {
		Object[] path = g.getPathList(e).toArray();
		assertEquals(xy.length / 2, path.length);
		for (int i = 0; i < path.length; i++) {
			assertEquals(new Point(xy[2 * i], xy[2 * i + 1]), path[i]);
		}
	}
}
