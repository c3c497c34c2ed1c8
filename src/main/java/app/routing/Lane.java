package app.routing;

/**
 * A swimlane, known by its index in its {@link RouteScale}.
 */
final class Lane {

	private final int index;

	Lane(int index) {
		this.index = index;
	}

	int getIndex() {
		return index;
	}
}
