package app.routing;

import app.graph.Edge;
import app.graph.Node;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;

/**
 * Creates the bus nodes and edges of the edge router in the layout graph and gives them their
 * layering data.
 */
final class RouteFactory {

	private final LayoutGraph graph;
	private final EdgeWeights dc;

	RouteFactory(LayoutGraph graph, EdgeWeights dc) {
		this.graph = graph;
		this.dc = dc;
	}

	/**
	 * Creates a bus node of the group at the end of the layer.
	 */
	Node createNode(Layer layer, Object groupId) {
		Node node = graph.createNode();
		layer.getNodes().add(node);
		dc.setNodeData(node, new GroupNodeData(layer));
		return node;
	}

	/**
	 * Creates an edge between two bus nodes on the way of the representative edge. Neither end is
	 * grouped.
	 */
	Edge createBusEdge(Node from, Node to, Edge representative) {
		Edge edge = graph.createEdge(from, to);
		EdgeInfo info = dc.getEdgeData(representative);
		dc.setEdgeData(edge, new EdgeInfo(null, null, info.isReversed(), info.getDescriptor()));
		return edge;
	}

	/**
	 * Creates an edge that replaces one end of the original edge. The end that it keeps keeps its
	 * group and its end point; the bus end has no group.
	 */
	Edge createEdge(Node source, Node target, Edge original, boolean keepsSourceEnd, boolean keepsTargetEnd) {
		Edge edge = graph.createEdge(source, target);
		EdgeInfo info = dc.getEdgeData(original);
		dc.setEdgeData(edge, new EdgeInfo(keepsSourceEnd ? info.getSourceGroup() : null,
				keepsTargetEnd ? info.getTargetGroup() : null, info.isReversed(), info.getDescriptor()));
		EdgeLayout from = graph.getEdgeLayout(original);
		EdgeLayout to = graph.getEdgeLayout(edge);
		if (keepsSourceEnd) {
			to.setSourcePoint(from.getSourcePoint());
		}
		if (keepsTargetEnd) {
			to.setTargetPoint(from.getTargetPoint());
		}
		return edge;
	}
}
