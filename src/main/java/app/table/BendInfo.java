package app.table;

import app.geom.LabelLayout;

/**
 * A dragged bend: where it is and the neighbouring points of its edge path, which stay put.
 */
final class BendInfo {
	final LabelLayout location;
	final LabelLayout[] neighbours;

	BendInfo(LabelLayout location, LabelLayout[] neighbours) {
		this.location = location;
		this.neighbours = neighbours;
	}

	BendInfo offsetBy(double dx, double dy) {
		return new BendInfo(new LabelLayout(location.x + dx, location.y + dy), neighbours);
	}
}
