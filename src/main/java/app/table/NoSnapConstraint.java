/*
 * Snap rule that never snaps: snapPoint returns the flags and leaves the point unchanged, and
 * isSnapValid rejects every candidate.
 */
package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Point2D;

class NoSnapConstraint extends SnapRule {
	NoSnapConstraint(double tolerance, SnapRegion region) {
		super(tolerance, region);
	}

	public byte snapPoint(LabelLayout location, Point2D.Double point, byte flags) {
		return flags;
	}

	public boolean isSnapValid(LabelLayout location, LabelLayout candidate, byte flags) {
		return false;
	}
}
