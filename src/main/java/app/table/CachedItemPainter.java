/*
 * Draws one edge of a graph through its EdgeDrawer owner and reports the area that drawing covers.
 * setTarget picks the graph, the edge and the clip offset. On each paint or getBounds call, the
 * edge's realizer is looked up in the graph again and passed with the clip offset to the owner, so
 * the result follows the graph's current realizer.
 */
package app.table;

import app.geom.LabelLayout;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.lang.ref.WeakReference;

final class CachedItemPainter implements Drawable {
    /**
     * The graph and edge are held weakly, so this painter does not keep them alive. Once either
     * one is collected or cleared, paint draws nothing and getBounds returns an empty rectangle.
     */
    private WeakReference graphRef;
    private WeakReference edgeRef;
    /**
     * The clip offset is held strongly and passed unchanged to the owner on every paint and bounds
     * call.
     */
    private LabelLayout clipOffset;
    private final EdgeDrawer owner;

    private CachedItemPainter(final EdgeDrawer owner) {
        this.owner = owner;
    }

    @Override
    public void paint(final Graphics2D graphics2D) {
        this.paintItem(graphics2D, getGraph(), this.getEdge());
    }

    private void paintItem(final Graphics2D graphics2D, final GraphModel graph, final a.graph.GraphEdge edge) {
        if (graph != null && edge != null) {
            this.owner.paintEdge(graphics2D, graph.getEdgeRealizer(edge), this.clipOffset);
        }
    }

    @Override
    public Rectangle getBounds() {
        return this.computeBounds(getGraph(), this.getEdge());
    }

    private Rectangle computeBounds(final GraphModel graph, final a.graph.GraphEdge edge) {
        if (graph != null && edge != null) {
            return this.owner.getEdgeBounds(graph.getEdgeRealizer(edge), this.clipOffset);
        }
        // A width and height of -1 make this Rectangle empty (isEmpty is true), so it marks a case
        // with nothing to draw.
        return new Rectangle(0, 0, -1, -1);
    }

    void setTarget(final GraphModel graph, final a.graph.GraphEdge edge, final LabelLayout clipOffset) {
        // A null argument stores a null reference, which getGraph and getEdge then read back as
        // null.
        this.graphRef = ((graph == null) ? null : new WeakReference<Object>(graph));
        this.edgeRef = ((edge == null) ? null : new WeakReference<a.graph.GraphEdge>(edge));
        this.clipOffset = clipOffset;
    }

    private GraphModel getGraph() {
        // The field is read once into a local, so the null check and get act on the same reference
        // even if setTarget runs in between.
        final WeakReference graphRef = this.graphRef;
        return (graphRef == null) ? null : (GraphModel)graphRef.get();
    }

    private a.graph.GraphEdge getEdge() {
        final WeakReference edgeRef = this.edgeRef;
        return (edgeRef == null) ? null : (a.graph.GraphEdge)edgeRef.get();
    }

    CachedItemPainter(final EdgeDrawer owner, final DrawerAccess access) {
        this(owner);
    }
}
