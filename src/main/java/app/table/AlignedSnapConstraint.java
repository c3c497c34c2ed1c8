/*
 * Snap rule that keeps a dragged point on the horizontal line through its anchor's origin, and
 * accepts only candidates on that line but off the origin's x.
 */
package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Point2D;

class AlignedSnapConstraint extends SnapRule {
	boolean horizontallyAligned;
	private final DragAnchor owner;

	AlignedSnapConstraint(DragAnchor anchor, double tolerance, SnapRegion region) {
		super(tolerance, region);
		owner = anchor;
	}

	public boolean isSnapValid(LabelLayout location, LabelLayout candidate, byte flags) {
		return this.horizontallyAligned && candidate.x != owner.getOrigin().x
				&& candidate.y == owner.getOrigin().y;
	}

	public byte snapPoint(LabelLayout location, Point2D.Double point, byte flags) {
		// This is true only when bit 2 was clear on entry, and isSnapValid requires it.
		horizontallyAligned = (flags & 2) == 0;
		point.y = owner.getOrigin().y;
		return (byte) (flags | 2);
	}
}
