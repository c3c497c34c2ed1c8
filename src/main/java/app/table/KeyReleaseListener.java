/*
 * Key listener that fires the keyboard mode's trigger when the trigger key is released while the
 * mode is armed and not cancelled. Once the mode is no longer armed, it removes itself from the
 * view and clears the mode's reference to it.
 */
package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyReleaseListener implements KeyListener {
	private final KeyboardMode owner;

	KeyReleaseListener(KeyboardMode mode) {
		owner = mode;
	}

	public void keyTyped(KeyEvent event) {
	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
		if (!KeyboardMode.isCancelled(owner) && KeyboardMode.isArmed(owner) && event.getKeyCode() == KeyboardMode.getTriggerKey(owner)) {
			owner.trigger();
		}

		if (!KeyboardMode.isArmed(owner)) {
			owner.view.removeKeyListener(this);
			KeyboardMode.setKeyListener(owner, null);
		}

	}
}
