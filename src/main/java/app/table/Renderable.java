package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself and knows the area it paints.
 */
interface Renderable {
    void paint(Graphics2D gfx);

    Rectangle getBounds();
}
