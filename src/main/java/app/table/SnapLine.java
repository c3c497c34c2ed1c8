package app.table;

import java.awt.geom.Rectangle2D;

/**
 * A line that a dragged item may snap to; the region of a rectangle on it is the rectangle grown
 * by the snap distance on every side.
 */
class SnapLine implements RectangleRegionMapper {
	private final double distance;

	SnapLine(double distance) {
		this.distance = distance;
	}

	public SnapRegion mapRegion(Rectangle2D bounds) {
		return new SnapRegion(new Rectangle2D.Double(bounds.getX() - distance, bounds.getY() - distance,
				bounds.getWidth() + 2 * distance, bounds.getHeight() + 2 * distance));
	}
}
