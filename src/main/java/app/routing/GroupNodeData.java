package app.routing;

/**
 * The data of a bus node, whose lane is chosen by the edge router.
 */
final class GroupNodeData extends NodeData {

	GroupNodeData(Layer layer) {
		super(layer, null);
	}

	void setLane(Lane lane) {
		this.lane = lane;
	}
}
