package app.routing;

import app.geom.Point;
import app.graph.Edge;

/**
 * A point of an edge's route, equal to every key of the same edge, coordinates and tag.
 */
final class PointKey {

	private final Edge edge;
	private final double x;
	private final double y;
	private final Object tag;

	PointKey(Edge edge, Point point, Object tag) {
		this.edge = edge;
		this.x = point.x;
		this.y = point.y;
		this.tag = tag;
	}

	public boolean equals(Object o) {
		if (!(o instanceof PointKey)) {
			return false;
		}
		PointKey k = (PointKey) o;
		return k.edge == edge && k.x == x && k.y == y && (tag == null ? k.tag == null : tag.equals(k.tag));
	}

	public int hashCode() {
		// + 0.0 maps -0.0 to 0.0, which == treats as the same coordinate
		return (edge.hashCode() * 31 + Double.hashCode(x + 0.0)) * 31 + Double.hashCode(y + 0.0);
	}
}
