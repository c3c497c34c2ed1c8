package app.table;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Paints a content moved by (dx, dy), scaled and turned by an angle in radians; hands out an
 * OwnerPainter, which paints it untransformed.
 */
class PaintOwner {
    private final Renderable content;

    PaintOwner(Renderable content) {
        this.content = content;
    }

    void paint(Graphics2D gfx, double dx, double dy, double scale, double angle) {
        AffineTransform t0 = gfx.getTransform();
        gfx.translate(dx, dy);
        gfx.scale(scale, scale);
        gfx.rotate(angle);
        content.paint(gfx);
        gfx.setTransform(t0);
    }

    Renderable createRenderable() {
        return new OwnerPainter(this);
    }
}
