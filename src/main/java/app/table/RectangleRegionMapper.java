/*
 * Maps rectangle bounds to a snap region; FixedLineSnapConstraint casts its snap line to this
 * type.
 */
package app.table;

import java.awt.geom.Rectangle2D;

interface RectangleRegionMapper {
	 SnapRegion mapRegion(Rectangle2D bounds);
}
