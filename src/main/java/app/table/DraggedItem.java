package app.table;

import app.geom.LabelLayout;

/**
 * An item being dragged, with the point where the drag started.
 */
class DraggedItem {
	private final LabelLayout origin;

	DraggedItem(LabelLayout origin) {
		this.origin = origin;
	}

	LabelLayout getOrigin() {
		return origin;
	}
}
