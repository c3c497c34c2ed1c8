package app.table;

import app.graph.CellList;
import java.awt.geom.Line2D;
import java.util.Iterator;

/**
 * What lies under a point: the nodes, edges, labels and ports hit, top-most first. A deep test
 * keeps every candidate under the point, a plain one only the top-most of each kind (node, edge,
 * node label, edge label, port). A result can also be filled one hit at a time.
 */
public class HitResult {
    static final double EDGE_TOLERANCE = 2;

    private final CellList hits = new CellList();

    public HitResult() {
    }

    public HitResult(final GraphModel model, final Iterator candidates, final double x, final double y,
                     final boolean deep) {
        final boolean[] seen = new boolean[5];
        while (candidates.hasNext()) {
            final Object o = candidates.next();
            final int kind = kindOf(o);
            if ((deep || !seen[kind]) && contains(model, o, x, y)) {
                seen[kind] = true;
                hits.add(o);
            }
        }
    }

    private static int kindOf(final Object o) {
        if (o instanceof NodeLabel) {
            return 0;
        }
        if (o instanceof LabelRealizer) {
            return 1;
        }
        if (o instanceof GraphItem) {
            return 2;
        }
        return o instanceof a.graph.GraphEdge ? 3 : 4;
    }

    private static boolean contains(final GraphModel model, final Object o, final double x, final double y) {
        if (o instanceof NodeLabel) {
            return ((NodeLabel) o).contains(x, y);
        }
        if (o instanceof GraphItem) {
            final app.geom.Rect2D b = ((GraphItem) o).getBounds();
            return b.contains(new app.geom.Point(x, y));
        }
        if (o instanceof a.graph.GraphEdge) {
            // within EDGE_TOLERANCE of a segment of the path
            final Object[] p = model.getPathList((app.graph.GraphEdge) o).toArray();
            for (int i = 1; i < p.length; i++) {
                final app.geom.Point a = (app.geom.Point) p[i - 1];
                final app.geom.Point b = (app.geom.Point) p[i];
                if (Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= EDGE_TOLERANCE) {
                    return true;
                }
            }
            return false;
        }
        return model.getNodeRealizer((a.graph.Element) o).contains(x, y);
    }

    /** The top-most node label hit, or null. */
    public GraphElement getHitElement() {
        for (Iterator it = hits.iterator(); it.hasNext(); ) {
            final Object o = it.next();
            if (o instanceof GraphElement) {
                return (GraphElement) o;
            }
        }
        return null;
    }

    public boolean hasHitElement() {
        return getHitElement() != null;
    }

    /** The top-most node hit, or null. */
    public app.graph.Node firstNode() {
        for (Iterator it = hits.iterator(); it.hasNext(); ) {
            final Object o = it.next();
            if (o instanceof app.graph.Node) {
                return (app.graph.Node) o;
            }
        }
        return null;
    }

    public a.graph.OptionalValue items() {
        return (a.graph.OptionalValue) hits.cursor();
    }

    public void setHitItem(final app.base.Element node) {
        hits.add(node);
    }

    public void setHitLabel(final NodeLabel port) {
        hits.add(port);
    }

    public void add(final Object hit) {
        hits.add(hit);
    }
}
