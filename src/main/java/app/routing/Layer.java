package app.routing;

import app.graph.CellList;

/**
 * One layer of a {@link RouteGraph}. The type tells a bus layer (2 below the upper layer of a
 * pair, 3 above the lower one) from a layer of the graph's own nodes.
 */
final class Layer {

	final byte type;
	int index;
	private final CellList nodes = new CellList();

	Layer(byte type, int index) {
		this.type = type;
		this.index = index;
	}

	CellList getNodes() {
		return nodes;
	}

	int getIndex() {
		return index;
	}
}
