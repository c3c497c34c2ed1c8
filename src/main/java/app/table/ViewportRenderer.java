package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A utility <code>Paintable</code> that always delegates to the rendering
 * methods of the given source <code>GraphItem</code>.
 */
final class ViewportRenderer implements Paintable {
    private final GraphItem item;
    private final Rectangle bounds;

    ViewportRenderer(GraphItem item) {
        this.item = item;
        this.bounds = new Rectangle();
    }

    /**
     * Does nothing; only paint draws the item.
     */
    public void paintOverlay(Graphics2D gfx) {
        // ignored
    }

    public void paint(Graphics2D gfx) {
        // to force a paint, we always pass a true "force" flag
        // and then restore its previous value again
        boolean oldForce = item.isPaintForced();
        // The previous force flag is read first and put back afterwards, so the item's own setting
        // survives the forced paint.
        item.setPaintForced(true);
        item.paint(gfx);
        item.setPaintForced(oldForce);
    }

    /**
     * Returns the bounds computed by the wrapped <code>GraphItem</code>.
     */
    public Rectangle getBounds() {
        // Width and height of -1 mark the shared rectangle empty before calcBounds fills it; x and
        // y keep earlier values. The same instance is returned each time, so a held reference sees
        // the next call's bounds.
        bounds.width = bounds.height = -1;
        item.calcBounds(bounds);
        return bounds;
    }
}
