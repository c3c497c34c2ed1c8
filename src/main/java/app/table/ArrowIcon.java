/*
 * Paints a 16 by 16 icon: a white square inset by one pixel, with a black antialiased triangle
 * that points the way the direction code given at construction says. Drawing goes through a copy
 * of the Graphics, so the color and rendering hint set here do not stay on the caller's context.
 */
package app.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

class ArrowIcon implements Icon {

    private final byte direction;
    private final EdgeArrows owner;

    ArrowIcon(final EdgeArrows owner, final byte direction) {
        this.owner = owner;
        this.direction = direction;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) 
    {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        Graphics g2 = g.create();
        g2.setColor(Color.white);
        // Covers x+1 to x+14 on each axis, which leaves a one-pixel margin of the 16-pixel box
        // unpainted.
        g2.fillRect(x+1, y+1, 14, 14);
        g2.setColor(Color.black);
        ((Graphics2D) g2).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Polygon triangle = new Polygon();

        // direction 2 points down, 4 right, 8 left, anything else up
        switch (this.direction) 
        {
            default:
                // Up: the base runs from (4,12) to (12,12) relative to the icon origin and the
                // apex is (8,2), so the tip sits at the horizontal center near the top.
                triangle.addPoint(x + 4, y + 12);
                triangle.addPoint(x + 12, y + 12);
                triangle.addPoint(x + 8, y + 2);
                if (!shortCircuit) {
                    break;
                }
            // Right: a vertical base at x+4 from y+4 to y+12, with the apex at (14,8).
            case 4:
                triangle.addPoint(x + 4, y + 4);
                triangle.addPoint(x + 4, y + 12);
                triangle.addPoint(x + 14, y + 8);
                if (!shortCircuit) {
                    break;
                }
            case 2:
                triangle.addPoint(x + 4, y + 4);
                triangle.addPoint(x + 12, y + 4);
                triangle.addPoint(x + 8, y + 14);
                if (!shortCircuit) {
                    break;
                }
            case 8:
                triangle.addPoint(x + 12, y + 4);
                triangle.addPoint(x + 12, y + 12);
                triangle.addPoint(x + 2, y + 8);
        }

        g2.fillPolygon(triangle);
        g2.dispose();  
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
