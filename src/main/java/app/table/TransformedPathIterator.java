/*
 * PathIterator over a singly linked chain of path segments, each of which writes its coordinates
 * through the shared transform. Iteration ends when next steps past a segment whose next link is
 * null, and a null first segment gives an empty iteration.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

final class TransformedPathIterator implements PathIterator {
	private PathSegment segment;
	private final AffineTransform transform;
	private final int windingRule;

	TransformedPathIterator(PathSegment first, AffineTransform transform, int windingRule) {
		segment = first;
		this.transform = transform;
		this.windingRule = windingRule;
	}

	public int currentSegment(float[] coords) {
		return segment.currentSegment(coords, transform);
	}

	public int currentSegment(double[] coords) {
		return segment.currentSegment(coords, transform);
	}

	public int getWindingRule() {
		return windingRule;
	}

	public boolean isDone() {
		return segment == null;
	}

	public void next() {
		segment = segment.next;
	}
}
