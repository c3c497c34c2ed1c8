/*
 * Checks a keyboard mode armed for one key. Arming adds a key listener to the view, and releasing
 * the trigger key runs the action once and removes the listener. After cancel the key does nothing
 * and the listener stays until disarm, after which the next release removes it.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class KeyReleaseListenerTest {
    /**
     * Calls keyReleased directly on each key listener the view holds.
     */
    private static void release(final GraphView view, final int key) {
        final KeyEvent e = new KeyEvent(view, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
        final java.awt.event.KeyListener[] ls = view.getKeyListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].keyReleased(e);
        }
    }

    @Test
    public void triggerKeyReleaseFiresTheArmedModeAndTheListenerLeavesOnceDisarmed() {
        final GraphView view = new GraphView(new GraphModel());
        final int[] fired = new int[1];
        final KeyboardMode mode = new KeyboardMode(KeyEvent.VK_SPACE, e -> fired[0]++);
        view.addMode(mode);
        mode.arm();
        release(view, KeyEvent.VK_A);
        assertEquals(0, fired[0]);
        // A key other than the trigger leaves the listener in place.
        assertEquals(1, view.getKeyListeners().length);
        release(view, KeyEvent.VK_SPACE);
        assertEquals(1, fired[0]);
        assertEquals(0, view.getKeyListeners().length);

        mode.arm();
        mode.cancel();
        release(view, KeyEvent.VK_SPACE);
        assertEquals(1, fired[0]);
        assertEquals(1, view.getKeyListeners().length);
        mode.disarm();
        release(view, KeyEvent.VK_A);
        assertEquals(0, view.getKeyListeners().length);
    }
}
