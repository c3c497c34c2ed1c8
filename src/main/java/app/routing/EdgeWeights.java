package app.routing;

import app.graph.Edge;
import app.graph.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of a layered layout: the layer and lane of each node, the groups, reversal and
 * descriptor of each edge.
 */
final class EdgeWeights {

	private final Map nodeData = new HashMap();
	private final Map edgeData = new HashMap();

	NodeData getNodeData(Node node) {
		return (NodeData) nodeData.get(node);
	}

	void setNodeData(Node node, NodeData data) {
		nodeData.put(node, data);
	}

	EdgeInfo getEdgeData(Edge edge) {
		return (EdgeInfo) edgeData.get(edge);
	}

	void setEdgeData(Edge edge, EdgeInfo info) {
		edgeData.put(edge, info);
	}
}
