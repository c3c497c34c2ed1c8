package app.table;

import app.geom.LabelLayout;

/**
 * The snapping state of a drag: the guides at the start and the end of the dragged item, which
 * map a drag delta to model coordinates, and the fixed line the item snaps to.
 */
class SnapContext {
	private final GridSnapper startGuide;
	private final GridSnapper endGuide;
	private final FixedLineSnapConstraint rule;

	SnapContext(LabelLayout start, LabelLayout end, double tolerance, SnapLine line) {
		startGuide = new GridSnapper(start, 0, 0);
		endGuide = new GridSnapper(end, 0, 0);
		rule = new FixedLineSnapConstraint(this, tolerance, null, true, 1, null, line);
	}

	static GridSnapper getStartGuide(SnapContext context) {
		return context.startGuide;
	}

	static GridSnapper getEndGuide(SnapContext context) {
		return context.endGuide;
	}

	/** The region the fixed line covers once the item is dragged to point. */
	SnapRegion snapRegion(DraggedItem item, LabelLayout point) {
		return rule.computeSnapBounds(item, point);
	}
}
