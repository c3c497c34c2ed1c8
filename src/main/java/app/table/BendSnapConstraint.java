/*
 * Snap rule for a dragged bend that delegates to BendDragMode.snap. The bend info is shifted by
 * the drag offset from the initial coordinates, and the snap distance is divided by the view zoom
 * so it stays constant on screen. snapPoint moves the point to the snapped position, and
 * isSnapValid accepts a candidate only when snapping would leave it where it is.
 */
package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Point2D;

class BendSnapConstraint extends SnapRule {
	private final LabelLayout initialCoordinates;
	private final BendInfo bendInfo;
	private final BendDragMode owner;

	BendSnapConstraint(BendDragMode mode, double tolerance, SnapRegion region, LabelLayout initial,
			BendInfo info) {
		super(tolerance, region);
		owner = mode;
		initialCoordinates = initial;
		bendInfo = info;
	}

	public byte snapPoint(LabelLayout location, Point2D.Double point, byte flags) {
		byte result = 0;
		double dx = point.x - initialCoordinates.x;
		double dy = point.y - initialCoordinates.y;
		LabelLayout snapped = BendDragMode.snap(owner, point.x, point.y,
				BendDragMode.getSnapDistance(owner) / owner.view.getZoom(),
				owner.snapSettings, bendInfo.offsetBy(dx, dy));
		// Any move returns 3, setting bits 1 and 2. An unchanged point returns 0, so the incoming
		// flags are not passed on.
		if (point.x != snapped.x || point.y != snapped.y) {
			result = 3;
			point.x = snapped.x;
			point.y = snapped.y;
		}

		return result;
	}

	public boolean isSnapValid(LabelLayout location, LabelLayout candidate, byte flags) {
		double dx = candidate.x - initialCoordinates.x;
		double dy = candidate.y - initialCoordinates.y;
		LabelLayout snapped = BendDragMode.snap(owner, candidate.x, candidate.y,
				BendDragMode.getSnapDistance(owner) / owner.view.getZoom(),
				owner.snapSettings, bendInfo.offsetBy(dx, dy));
		return snapped.equals(candidate);
	}
}
