package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;

/**
 * Mouse input of a view: passes moves, left presses and left releases in model coordinates to
 * the modes installed on the view, and pans the view while a drag stays near its border.
 */
public class GraphViewController extends MouseAdapter {
    /** Drags closer than this many pixels to the border pan the view. */
    static final int PAN_MARGIN = 16;

    private static boolean legacyMouseEvents;

    GraphView view;
    final List modes = new ArrayList();
    private final AutoPanAction autoPan = new AutoPanAction(this);
    final Timer panTimer = new Timer(50, autoPan);

    GraphViewController(final GraphView view) {
        this.view = view;
    }

    static boolean isLegacyMouseEvents() {
        return legacyMouseEvents;
    }

    static void setLegacyMouseEvents(final boolean legacy) {
        legacyMouseEvents = legacy;
    }

    public void mouseMoved(final MouseEvent e) {
        for (int i = 0; i < modes.size(); i++) {
            ((MouseMode) modes.get(i)).mouseMoved(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        }
    }

    public void mousePressed(final MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            for (int i = 0; i < modes.size(); i++) {
                ((MouseMode) modes.get(i)).mousePressedLeft(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
            }
        }
    }

    public void mouseReleased(final MouseEvent e) {
        panTimer.stop();
        autoPan.lastEvent = null;
        if (e.getButton() == MouseEvent.BUTTON1) {
            for (int i = 0; i < modes.size(); i++) {
                ((MouseMode) modes.get(i)).mouseReleasedLeft(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
            }
        }
    }

    // The step grows with the distance past the margin; inside the margin band the timer stops.
    public void mouseDragged(final MouseEvent e) {
        autoPan.lastEvent = e;
        autoPan.dx = step(e.getX(), view.getWidth());
        autoPan.dy = step(e.getY(), view.getHeight());
        if (autoPan.dx == 0 && autoPan.dy == 0) {
            panTimer.stop();
        } else if (!panTimer.isRunning()) {
            panTimer.start();
        }
    }

    private static int step(final int pos, final int size) {
        if (pos < PAN_MARGIN) {
            return pos - PAN_MARGIN;
        }
        if (pos > size - PAN_MARGIN) {
            return pos - (size - PAN_MARGIN);
        }
        return 0;
    }
}
