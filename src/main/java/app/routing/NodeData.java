package app.routing;

/**
 * The layer and lane of a node. The layer number is read from the layer, so it stays right when
 * layers are inserted before it.
 */
class NodeData {

	private final Layer layer;
	Lane lane;

	NodeData(Layer layer, Lane lane) {
		this.layer = layer;
		this.lane = lane;
	}

	int getLayer() {
		return layer.getIndex();
	}

	Lane getLane() {
		return lane;
	}
}
