package app.table;

import java.awt.Graphics2D;

/**
 * A renderable painted in two passes: the base layer, then the overlay.
 */
interface Paintable extends Renderable {
    void paintOverlay(Graphics2D gfx);
}
