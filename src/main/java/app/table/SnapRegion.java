package app.table;

import java.awt.geom.Rectangle2D;

/**
 * The region a snap applies to: an area of the model, possibly of zero width or height.
 */
class SnapRegion {
	final Rectangle2D bounds;

	SnapRegion(Rectangle2D bounds) {
		this.bounds = bounds;
	}
}
