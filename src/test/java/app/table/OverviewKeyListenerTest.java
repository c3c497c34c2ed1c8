/*
 * Checks keyboard handling on an overview of a view. Without the client property set, keys change
 * nothing. With it set, keypad plus and minus zoom the view and the arrows move its centre by half
 * the visible extent.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import org.junit.Test;

public class OverviewKeyListenerTest {
    private static void press(final OverviewComponent ov, final int key) {
        final KeyListener[] ls = ov.getKeyListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].keyPressed(new KeyEvent(ov, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
        }
    }

    @Test
    public void keypadZoomsAndArrowsScrollOnlyWhenAllowed() {
        final GraphView view = new GraphView(new GraphModel());
        view.setSize(400, 200);
        view.setZoom(2);
        final OverviewComponent ov = new OverviewComponent(view);
        // The property is not set yet, so the zoom stays at 2.
        press(ov, KeyEvent.VK_ADD);
        assertEquals(2, view.getZoom(), 0);

        ov.putClientProperty("Overview.AllowKeyboardNavigation", Boolean.TRUE);
        press(ov, KeyEvent.VK_ADD);
        // Plus multiplies the zoom by 1.25 (2 → 2.5), and minus divides by it (2.5 → 2).
        assertEquals(2.5, view.getZoom(), 1e-9);
        press(ov, KeyEvent.VK_SUBTRACT);
        assertEquals(2, view.getZoom(), 1e-9);
        // half of 400 pixels at zoom 2 is 100 model units, half of 200 is 50
        press(ov, KeyEvent.VK_LEFT);
        // The centre starts at (100, 50), so left takes x to 0.
        assertEquals(0, view.getCenter().getX(), 1e-9);
        assertEquals(50, view.getCenter().getY(), 1e-9);
        press(ov, KeyEvent.VK_DOWN);
        assertEquals(0, view.getCenter().getX(), 1e-9);
        // Down adds 50 to y.
        assertEquals(100, view.getCenter().getY(), 1e-9);
    }
}
