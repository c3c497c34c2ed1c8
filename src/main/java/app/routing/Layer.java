package app.routing;

import app.graph.CellList;

/**
 * One layer of a {@link RouteGraph}.
 */
final class Layer {

	int index;
	private final CellList nodes = new CellList();

	Layer(int index) {
		this.index = index;
	}

	CellList getNodes() {
		return nodes;
	}

	int getIndex() {
		return index;
	}
}
