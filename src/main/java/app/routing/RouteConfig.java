package app.routing;

/**
 * Keys of the edge router's graph data.
 */
final class RouteConfig {

	/** Key of a provider that gives the graph's {@link NodeSetting} for the graph. */
	static final Object SETTINGS_KEY = "app.routing.RouteConfig.SETTINGS_KEY";

	private RouteConfig() {
	}
}
