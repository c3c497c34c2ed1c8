package app.routing;

import java.util.ArrayList;

/**
 * The layering of a layered layout: its layers in order, layer i at index i.
 */
final class RouteGraph {

	private final ArrayList layers = new ArrayList();

	int layerCount() {
		return layers.size();
	}

	Layer getLayer(int index) {
		return (Layer) layers.get(index);
	}

	/**
	 * Inserts an empty layer at the index. The layers after it move down by one; their nodes
	 * follow, since a node's layer number is that of its layer. Nothing reads the type.
	 */
	Layer insertLayer(byte type, int index) {
		Layer layer = new Layer(index);
		layers.add(index, layer);
		for (int i = index + 1; i < layers.size(); i++) {
			((Layer) layers.get(i)).index = i;
		}
		return layer;
	}
}
