/*
 * Checks that a Mouse2DEvent built from a mouse event keeps double-precision coordinates, copies
 * the event's id, time, modifiers, button, click count and popup flag, carries user data, and
 * prints these values in its string form.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;
import org.junit.Test;

public class Mouse2DEventTest {
    @Test
    public void keepsDoubleCoordinatesAndTheEventsOtherValues() {
        final JPanel src = new JPanel();
        final MouseEvent me = new MouseEvent(src, MouseEvent.MOUSE_PRESSED, 42L, InputEvent.SHIFT_DOWN_MASK,
                3, 4, 2, true, MouseEvent.BUTTON1);
        // The mouse event's integer position (3, 4) is replaced by 1.25 and -7.5.
        final Mouse2DEvent e = new Mouse2DEvent(src, "data", 1.25, -7.5, me);
        assertEquals(1.25, e.getX(), 0);
        assertEquals(-7.5, e.getY(), 0);
        assertEquals(MouseEvent.MOUSE_PRESSED, e.getId());
        assertEquals(42L, e.getWhen());
        assertEquals(InputEvent.SHIFT_DOWN_MASK, e.getModifiers());
        assertEquals(MouseEvent.BUTTON1, e.getButton());
        assertEquals(2, e.getClickCount());
        assertTrue(e.isPopupTrigger());
        assertEquals("data", e.getUserData());
        assertTrue(e.toString(), e.toString().startsWith("Mouse2DEvent[x=1.25, y=-7.5, id=MOUSE_PRESSED, when=42"));
        // An id that names no mouse event prints as unknown.
        assertTrue(new Mouse2DEvent(src, 999, 0, 0, 0, 0, 0, 0, false).toString().contains("id=unknown"));
    }
}
