package app.table;

import app.util.SizeProvider;

/**
 * savedX and savedY hold the item's width and height, captured at construction.
 */
final class SavedPositionRestorer implements SizeProvider, Reversible {
	private final double savedX;
	private final double savedY;
	private final NodeRealizer item;
	private final CollapseManager owner;

	SavedPositionRestorer(CollapseManager manager, NodeRealizer realizer) {
		owner = manager;
		savedX = realizer.getWidth();
		savedY = realizer.getHeight();
		item = realizer;
	}

	public double getSavedX() {
		return savedX;
	}

	public double getSavedY() {
		return savedY;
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
		item.setSize(savedX, savedY);
	}
}
