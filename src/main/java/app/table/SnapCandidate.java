/*
 * Snap candidate ordered by position alone, with a non-reversed candidate ahead of a reversed one
 * at equal positions; priority, distance and node play no part in the ordering.
 */
package app.table;

import app.graph.Element;
import app.util.Comparisons;

class SnapCandidate implements Comparable {
	final double position;
	final Element node;
	final boolean reversed;
	final double priority;
	final double distance;

	public SnapCandidate(double position, Element node, boolean reversed,
			double priority, double distance) {
		this.position = position;
		this.node = node;
		this.reversed = reversed;
		this.priority = priority;
		this.distance = distance;
	}

	public int compareTo(Object o) {
		SnapCandidate other = (SnapCandidate) o;
		int result = Comparisons.compare(this.position, other.position);
		// Example: at equal positions, a reversed this against a non-reversed other gives 1, so
		// this sorts after other.
		return result != 0 ? result
				: (this.reversed != other.reversed
						? (this.reversed ? 1 : -1) : 0);
	}
}
