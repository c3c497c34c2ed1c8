package app.routing;

import app.graph.DataProvider;
import app.graph.Edge;
import app.layout.LayoutGraph;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The edges that the edge router leaves ungrouped. A provider under {@link #KEY} gives it for the
 * graph.
 */
final class NodeIntMap {

	static final Object KEY = "app.routing.NodeIntMap.KEY";

	private final Set excluded;

	NodeIntMap(Collection edges) {
		excluded = new HashSet(edges);
	}

	/**
	 * Returns the set registered for the graph, or null.
	 */
	static NodeIntMap find(LayoutGraph graph) {
		DataProvider provider = graph.getDataProvider(KEY);
		return provider != null ? (NodeIntMap) provider.get(graph) : null;
	}

	boolean isActive() {
		return !excluded.isEmpty();
	}

	boolean isExcluded(Edge edge) {
		return excluded.contains(edge);
	}
}
