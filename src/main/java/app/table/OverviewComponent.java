package app.table;

import javax.swing.JComponent;

/**
 * Navigator for a view. With the client property "Overview.AllowKeyboardNavigation" set to
 * Boolean.TRUE, the keypad plus and minus zoom the view and the arrow keys scroll it.
 */
public class OverviewComponent extends JComponent {
    GraphView view;

    public OverviewComponent(final GraphView view) {
        this.view = view;
        setFocusable(true);
        addKeyListener(new OverviewKeyListener(this));
    }

    /**
     * Scrolls the view so that the model point (x, y) lies at the given fraction of its visible
     * width and height; 0.5 centres it.
     */
    void scrollTo(final double x, final double y, final double fraction) {
        final double zoom = view.getZoom();
        view.setViewPoint2D(x - fraction * view.getWidth() / zoom, y - fraction * view.getHeight() / zoom);
        view.updateView();
    }
}
