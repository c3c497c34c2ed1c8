package app.table;

import app.geom.LabelLayout;

/**
 * A snapping rule along a line: it computes the region a dragged item's line covers.
 */
abstract class SnapLineRule {
	final double tolerance;
	final SnapRegion region;
	final boolean enabled;
	final double weight;
	final Object source;

	SnapLineRule(double tolerance, SnapRegion region, boolean enabled, double weight, Object source) {
		this.tolerance = tolerance;
		this.region = region;
		this.enabled = enabled;
		this.weight = weight;
		this.source = source;
	}

	public abstract SnapRegion computeSnapBounds(DraggedItem item, LabelLayout point);
}
