/*
 * Checks auto-panning while dragging near the view's edge: a drag inside the right border band
 * starts the controller's pan timer, each tick moves the view point and sends a copy of the last
 * drag to the view's listeners, and a release stops the timer.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AutoPanActionTest {
    @Test
    public void dragAtTheBorderPansByStepOverThreeTimesZoomAndResendsTheDrag() {
        final GraphView view = new GraphView(new GraphModel());
        view.setSize(200, 200);
        view.setZoom(2);
        view.setViewPoint2D(10, 10);
        final GraphViewController c = (GraphViewController) view.getMouseMotionListeners()[0];
        // A delay of about a million milliseconds keeps the timer from firing by itself, so the
        // test drives each tick by hand.
        c.panTimer.setInitialDelay(1 << 20);
        final List drags = new ArrayList();
        view.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(final MouseEvent e) {
                drags.add(e);
            }
        });
        // 196 is 12 pixels into the 16-pixel band at the right border
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 1, InputEvent.BUTTON1_DOWN_MASK,
                196, 100, 0, false, MouseEvent.BUTTON1));
        assertTrue(c.panTimer.isRunning());
        // The dispatched drag also reached the recorder, so clearing leaves only the drag that the
        // tick resends.
        drags.clear();
        c.panTimer.getActionListeners()[0].actionPerformed(new ActionEvent(c.panTimer, ActionEvent.ACTION_PERFORMED, null, 7, 0));
        // Twelve pixels into the band, divided by three times zoom 2, gives 2 model units, so x
        // goes from 10 to 12; y=100 lies far from the top and bottom borders.
        assertEquals(12, view.getViewPoint2D().getX(), 1e-9);
        assertEquals(10, view.getViewPoint2D().getY(), 1e-9);
        assertEquals(1, drags.size());
        final MouseEvent resent = (MouseEvent) drags.get(0);
        assertEquals(196, resent.getX());
        // The resent drag carries the tick event's time, 7.
        assertEquals(7, resent.getWhen());
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 2, 0, 196, 100, 1, false, MouseEvent.BUTTON1));
        assertFalse(c.panTimer.isRunning());
    }
}
