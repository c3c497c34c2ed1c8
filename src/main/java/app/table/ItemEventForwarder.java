/*
 * Reversible step that reports apply and revert of one realizer to the manager's listener, which
 * is read at call time; with no listener set, both methods do nothing.
 */
package app.table;

class ItemEventForwarder implements Reversible {
	private final NodeRealizer item;
	private final CollapseManager owner;

	ItemEventForwarder(CollapseManager manager, NodeRealizer realizer) {
		owner = manager;
		item = realizer;
	}

	public void apply() {
		if (owner.listener != null) {
			owner.listener.itemApplied(item);
		}

	}

	public void revert() {
		if (owner.listener != null) {
			owner.listener.itemReverted(item);
		}

	}
}
