package app.table;

import app.geom.LabelLayout;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints edge realizers shifted by a clip offset (the model point drawn at the origin), and hands
 * out drawables for one edge of a graph.
 */
class EdgeDrawer {
    Drawable createDrawable(GraphModel graph, a.graph.GraphEdge edge, LabelLayout clipOffset) {
        CachedItemPainter painter = new CachedItemPainter(this, null);
        painter.setTarget(graph, edge, clipOffset);
        return painter;
    }

    void paintEdge(Graphics2D gfx, NodeElement realizer, LabelLayout clipOffset) {
        Graphics2D g = (Graphics2D) gfx.create();
        if (clipOffset != null) g.translate(-clipOffset.x, -clipOffset.y);
        realizer.paint(g);
        realizer.paintOverlay(g);
        g.dispose();
    }

    Rectangle getEdgeBounds(NodeElement realizer, LabelLayout clipOffset) {
        Rectangle r = realizer.getBounds();
        if (clipOffset != null) r.translate((int) -Math.floor(clipOffset.x), (int) -Math.floor(clipOffset.y));
        return r;
    }
}
