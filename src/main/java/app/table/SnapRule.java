package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Point2D;
import java.util.Iterator;

/**
 * A snapping rule: it moves a dragged point and tells which candidates a snapped point may take.
 */
abstract class SnapRule {
	final double tolerance;

	// the rules pass a region on; none reads it
	SnapRule(double tolerance, SnapRegion region) {
		this.tolerance = tolerance;
	}

	/** Moves point as the rule wants and returns the flags with the rule's bits added. */
	public abstract byte snapPoint(LabelLayout location, Point2D.Double point, byte flags);

	public abstract boolean isSnapValid(LabelLayout location, LabelLayout candidate, byte flags);

	/**
	 * Snaps point, then takes the first candidate within the tolerance that the rule accepts; with
	 * none, the snapped point itself.
	 */
	LabelLayout apply(LabelLayout location, Point2D.Double point, Iterable candidates) {
		byte flags = snapPoint(location, point, (byte) 0);
		for (Iterator it = candidates.iterator(); it.hasNext(); ) {
			LabelLayout c = (LabelLayout) it.next();
			if (point.distance(c.x, c.y) <= tolerance && isSnapValid(location, c, flags)) {
				return c;
			}
		}
		return new LabelLayout(point.x, point.y);
	}
}
