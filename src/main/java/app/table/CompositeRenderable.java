/*
 * Paints the contained Renderables in list order and reports the union of their bounds as its own
 * bounds.
 */
package app.table;

import app.base.ItemList;
import app.base.OptionalValue;
import app.geom.RectTransforms;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * This class accepts a collection of <code>Renderable</code> instances and
 * groups them together into a single <code>Renderable</code>.
 */
class CompositeRenderable extends ItemList
        implements Renderable {

    public void paint(Graphics2D gfx) {
        OptionalValue cursor = cursor();

        while (cursor.ok()) {
            ((Renderable) cursor.current()).paint(gfx);
            cursor.next();
        }
    }

    public Rectangle getBounds() {
        // An empty list has negative width and height, which marks an empty area.
        if (isEmpty()) return new Rectangle(0, 0, -1, -1);

        OptionalValue cursor = cursor();
        // Rectangle.getBounds() returns a new Rectangle. The union can then grow it without
        // changing the first child's rectangle.
        Rectangle bounds = ((Renderable) cursor.current()).getBounds().getBounds();
        for (cursor.next(); cursor.ok(); cursor.next()) {
            RectTransforms.union(((Renderable) cursor.current()).getBounds(), bounds, bounds);
        }
        return bounds;
    }
}
