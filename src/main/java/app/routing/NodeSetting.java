package app.routing;

/**
 * The swimlane settings of a graph, registered under {@link RouteConfig#SETTINGS_KEY}.
 */
final class NodeSetting {

	private final boolean active;

	NodeSetting(boolean active) {
		this.active = active;
	}

	boolean isActive() {
		return active;
	}
}
