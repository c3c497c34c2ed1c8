package app.table;

import a.geom.Offset2D;
import app.geom.LabelLayout;
import app.graph.GraphEdge;
import java.awt.geom.Point2D;

/**
 * Drags one bend of an edge in a view. Within the snap distance (in pixels, so divided by the zoom
 * in model units) the bend snaps onto the row or column of a neighbouring path point and, where it
 * does not, onto the grid of snapSettings when one is set.
 */
class BendDragMode {
	final GraphView view;
	GridSnapper snapSettings;
	private double snapDistance = 10;
	private final GraphEdge edge;
	private final int bend;
	private final SnapRule rule;

	BendDragMode(GraphView view, GraphEdge edge, int bend) {
		this.view = view;
		this.edge = edge;
		this.bend = bend;
		Object[] path = view.getGraphModel().getPathList(edge).toArray();
		LabelLayout start = (LabelLayout) path[bend + 1];
		rule = new BendSnapConstraint(this, snapDistance / view.getZoom(), null, start,
				new BendInfo(new LabelLayout[] {(LabelLayout) path[bend], (LabelLayout) path[bend + 2]}));
	}

	static double getSnapDistance(BendDragMode mode) {
		return mode.snapDistance;
	}

	static LabelLayout snap(BendDragMode mode, double x, double y, double distance, GridSnapper grid, BendInfo info) {
		double sx = x;
		double sy = y;
		boolean alignedX = false;
		boolean alignedY = false;
		for (int i = 0; i < info.neighbours.length; i++) {
			LabelLayout p = info.neighbours[i];
			if (!alignedX && Math.abs(p.x - x) <= distance) {
				sx = p.x;
				alignedX = true;
			}
			if (!alignedY && Math.abs(p.y - y) <= distance) {
				sy = p.y;
				alignedY = true;
			}
		}
		if (grid != null) {
			// the snapper takes coordinates relative to its origin, which snapX(0) and snapY(0) give
			Offset2D offset = grid.offsetTo(grid.getSpacingX(), x - grid.snapX(0), y - grid.snapY(0));
			if (!alignedX && Math.abs(offset.x) <= distance) sx = x + offset.x;
			if (!alignedY && Math.abs(offset.y) <= distance) sy = y + offset.y;
		}
		return new LabelLayout(sx, sy);
	}

	/** Moves the bend to where a drag to (x, y) lands, given candidate points it may take. */
	LabelLayout dragTo(double x, double y, Iterable candidates) {
		LabelLayout p = rule.apply(null, new Point2D.Double(x, y), candidates);
		view.getGraphModel().getEdgeLayout(edge).setPoint(bend, p.x, p.y);
		view.getGraphModel().repaint();
		return p;
	}
}
