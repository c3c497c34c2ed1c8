package app.table;

import app.util.SizeProvider;

/**
 * Holds the item's width and height, captured at construction, as the saved x and y.
 */
final class SavedPositionRestorer implements SizeProvider, Reversible {
	private final double savedWidth;
	private final double savedHeight;
	private final NodeRealizer item;
	private final CollapseManager owner;

	SavedPositionRestorer(CollapseManager manager, NodeRealizer realizer) {
		owner = manager;
		savedWidth = realizer.getWidth();
		savedHeight = realizer.getHeight();
		item = realizer;
	}

	public double getSavedX() {
		return savedWidth;
	}

	public double getSavedY() {
		return savedHeight;
	}

	/**
	 * Shrinks the item to zero size and marks it dirty. revert restores the saved size but leaves
	 * the dirty flag alone.
	 */
	public void apply() {
		item.setSize(0.0D, 0.0D);
		item.setDirty(true);
	}

	public void revert() {
		item.setSize(savedWidth, savedHeight);
	}
}
