package app.table;

/**
 * A mode installed on a view with {@link GraphView#addMode}. The view's controller passes it mouse
 * moves, left presses and left releases in model coordinates; the base class ignores them.
 */
public class MouseMode {
    protected GraphView view;

    protected GraphModel getGraph() {
        return view.getGraphModel();
    }

    /** Hook to change the hits a mode has picked before it uses them. */
    protected void adjustHits(final HitResult hits) {
    }

    public void mouseMoved(final double x, final double y) {
    }

    public void mousePressedLeft(final double x, final double y) {
    }

    public void mouseReleasedLeft(final double x, final double y) {
    }
}
