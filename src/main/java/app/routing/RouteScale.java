package app.routing;

/**
 * The swimlanes in order: lane i has index i.
 */
final class RouteScale {

	private final Lane[] lanes;

	RouteScale(int laneCount) {
		lanes = new Lane[laneCount];
		for (int i = 0; i < laneCount; i++) {
			lanes[i] = new Lane(i);
		}
	}

	/**
	 * Returns the lane with the index, or null if there is none.
	 */
	Lane getLane(int index) {
		return index >= 0 && index < lanes.length ? lanes[index] : null;
	}
}
