/*
 * A callback pair that draws an edge's path, or the outline of that path, onto a Graphics2D, given
 * a node element, an element collection and a boolean flag.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface EdgePathPainter {
    void paintEdge(final NodeElement p0, final ElementCollection p1, final GeneralPath p2, final Graphics2D p3, final boolean p4);

    void paintEdgeOutline(final NodeElement p0, final ElementCollection p1, final GeneralPath p2, final Graphics2D p3, final boolean p4);
}
