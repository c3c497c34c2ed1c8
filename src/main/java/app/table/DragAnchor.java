package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Point2D;

/**
 * The start of a drag; with keepRow the dragged point stays on the origin's row, otherwise it
 * moves freely and snaps to nothing.
 */
class DragAnchor {
	private final LabelLayout origin;
	private final SnapRule rule;

	DragAnchor(LabelLayout origin, double tolerance, boolean keepRow) {
		this.origin = origin;
		rule = keepRow ? (SnapRule) new AlignedSnapConstraint(this, tolerance, null)
				: new NoSnapConstraint(tolerance, null);
	}

	LabelLayout getOrigin() {
		return origin;
	}

	/** Where a point dragged to (x, y) lands, given the candidate points it may take. */
	LabelLayout drag(double x, double y, Iterable candidates) {
		return rule.apply(origin, new Point2D.Double(x, y), candidates);
	}
}
