/*
 * Each timer tick shifts the controller's view by a step, refreshes it, and then replays a drag at
 * the last recorded mouse position, so drag handling keeps running while the view scrolls. Other
 * code in the package sets dx, dy and lastEvent directly.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Scrolls the view of a <code>GraphViewController</code> by a step on each action.
 */
final class AutoPanAction implements ActionListener {
    /**
     * Step per tick, divided by three times the zoom before it is applied. For example, dx = 30 at
     * zoom 2 moves the view point by 30 / 6 = 5.
     */
    int dx;
    int dy;
    /**
     * While this is null, the view still scrolls but no drag is dispatched.
     */
    MouseEvent lastEvent;
    private final GraphViewController controller;

    AutoPanAction(final GraphViewController parent) {
        this.controller = parent;
    }

    public void actionPerformed(final ActionEvent ae) {
        // When there is no view, the action does nothing at all.
        if (controller.view != null) {
            final Point2D pos = controller.view.getViewPoint2D();
            final double zoom = controller.view.getZoom();
            controller.view.setViewPoint2D(pos.getX() + dx / (zoom * 3),
                    pos.getY() + dy / (zoom * 3));
            controller.view.updateView();

            // dispatch a drag event at the last known mouse position
            if (lastEvent != null) {
                MouseEvent e = null;
                // The legacy flag is static on GraphViewController. Once a LinkageError sets it,
                // later ticks go straight to the constructor without the button argument.
                if (!GraphViewController.isLegacyMouseEvents()) {
                    try {
                        e = new MouseEvent(controller.view.getCanvasComponent(),
                                MouseEvent.MOUSE_DRAGGED,
                                ae.getWhen(),
                                lastEvent.getModifiers(),
                                lastEvent.getX(),
                                lastEvent.getY(),
                                lastEvent.getClickCount(),
                                lastEvent.isPopupTrigger(),
                                lastEvent.getButton());
                    }
                    catch (LinkageError ex) {
                        // A failure leaves e null, and the legacy branch below then builds the
                        // event, so the dispatched event is never null.
                        GraphViewController.setLegacyMouseEvents(true);
                    }
                }
                if (GraphViewController.isLegacyMouseEvents()) {
                    // The legacy form drops the button and uses 0 as the timestamp instead of the
                    // action's time.
                    e = new MouseEvent(controller.view.getCanvasComponent(),
                            MouseEvent.MOUSE_DRAGGED,
                            0 /*when*/,
                            lastEvent.getModifiers(),
                            lastEvent.getX(),
                            lastEvent.getY(),
                            lastEvent.getClickCount(),
                            lastEvent.isPopupTrigger());
                }
                // The drag goes to the canvas component itself, so the canvas listeners see it as
                // an ordinary drag event.
                controller.view.getCanvasComponent().dispatchEvent(e);
            }
        }
    }
}
