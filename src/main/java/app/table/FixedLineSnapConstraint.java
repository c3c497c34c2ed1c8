/*
 * Snap-line rule whose bounds follow a drag. computeSnapBounds shifts the owner's start and end
 * guides by the item's offset from its origin. The resulting zero-width vertical strip, from the
 * lower to the higher mapped y, goes to the fixed snap line for mapping.
 */
package app.table;

import app.geom.LabelLayout;
import java.awt.geom.Rectangle2D;

class FixedLineSnapConstraint extends SnapLineRule {
	private final SnapLine fixedSnapLine;
	private final SnapContext owner;

	FixedLineSnapConstraint(SnapContext context, double tolerance, SnapRegion region,
			boolean enabled, double weight, Object source,
			SnapLine line) {
		super(tolerance, region, enabled, weight, source);
		owner = context;
		fixedSnapLine = line;
	}

	public SnapRegion computeSnapBounds(DraggedItem item, LabelLayout point) {
		double dx = point.x - item.getOrigin().x;
		double dy = point.y - item.getOrigin().y;
		double minY = Math.min(SnapContext.getStartGuide(owner).mapY(dy),
				SnapContext.getEndGuide(owner).mapY(dy));
		double maxY = Math.max(SnapContext.getStartGuide(owner).mapY(dy),
				SnapContext.getEndGuide(owner).mapY(dy));
		double lineX = SnapContext.getStartGuide(owner).mapX(dx);
		// The fixed line must also implement RectangleRegionMapper, or this cast throws.
		return ((RectangleRegionMapper) fixedSnapLine)
				.mapRegion(new Rectangle2D.Double(lineX, minY, 0.0D, maxY - minY));
	}
}
