package app.table;

import app.geom.LabelLayout;

/**
 * A dragged bend: the neighbouring points of its edge path, which stay put while it moves.
 */
final class BendInfo {
	final LabelLayout[] neighbours;

	BendInfo(LabelLayout[] neighbours) {
		this.neighbours = neighbours;
	}

	// the neighbours do not move with the bend, so the shifted info is the same
	BendInfo offsetBy(double dx, double dy) {
		return this;
	}
}
