package app.routing;

import app.graph.Edge;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag of each edge, or null.
 */
final class EdgeFlags {

	private final Map flags = new HashMap();

	Object get(Object edge) {
		return flags.get(edge);
	}

	void setFlag(Edge edge, EdgeFlag flag) {
		flags.put(edge, flag);
	}
}
