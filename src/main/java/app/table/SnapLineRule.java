package app.table;

import app.geom.LabelLayout;

/**
 * A snapping rule along a line: it computes the region a dragged item's line covers. The
 * constructor's settings are those its subclasses are made with; the rule reads none of them.
 */
abstract class SnapLineRule {
	SnapLineRule(double tolerance, SnapRegion region, boolean enabled, double weight, Object source) {
	}

	public abstract SnapRegion computeSnapBounds(DraggedItem item, LabelLayout point);
}
