package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A simple <code>Renderable</code> that delegates to the {@link app.table.PaintOwner}
 * interface for rendering into a <code>Graphics2D</code>.
 */
final class OwnerPainter implements Renderable {
    private final PaintOwner owner;

    /**
     * Creates a new <code>OwnerPainter</code>.
     * @param owner the <code>PaintOwner</code> that handles rendering.
     */
    OwnerPainter(PaintOwner owner) {
        this.owner = owner;
    }

    /**
     * Simple delegation method.
     * {@inheritDoc}
     */
    public void paint(Graphics2D gfx) {
        // The arguments are fixed, so the result depends only on the owner and gfx.
        owner.paint(gfx, 0, 0, 1, 0);
    }

    /**
     * Always returns a 100x100 <code>Rectangle</code>.
     * {@inheritDoc}
     */
    public java.awt.Rectangle getBounds() {
        // The bounds are fixed and ignore what the owner actually paints; a new Rectangle is made
        // on each call, so callers may change it.
        return new Rectangle(0, 0, 100, 100);
    }
}
