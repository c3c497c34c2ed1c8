package app.table;

import a.graph.ClipRegion;
import a.layout.EdgeLayout;
import a.layout.LayoutGraph;
import a.layout.NodeLayout;
import app.geom.LabelLayout;
import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import java.util.ArrayList;

/**
 * Plays the change of a view's graph to a given layout: over the frames the node boxes and the
 * edge end points and bends move in a straight line from where they were when the animation
 * started to where the layout puts them; the last frame sets the layout exactly. Reversed, it
 * plays the other way round. Bends move only where the count stays the same; otherwise they
 * change at the end.
 */
final class RouteRenderer {
    final GraphView view;
    final EditableElement element;
    private final GraphModel model;
    private final LayoutGraph layout;
    private boolean reversed;
    private boolean stopped;
    private long delayMillis;
    // per node its box, per edge its source point, target point and bends, as at the start
    private final ArrayList nodes = new ArrayList();
    private final ArrayList nodeStart = new ArrayList();
    private final ArrayList edges = new ArrayList();
    private final ArrayList edgeStart = new ArrayList();

    RouteRenderer(GraphView view, LayoutGraph layout, AnimatedRoute route) {
        this.view = view;
        this.model = view.getGraphModel();
        this.element = model;
        this.layout = layout;
    }

    // the route's active, clip, selection, fade and loop settings change nothing in how it plays
    void setActive(boolean active) {
    }

    void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    void setClipRegion(ClipRegion clipRegion) {
    }

    void setSelected(boolean selected) {
    }

    void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    void setFade(boolean fade) {
    }

    void setLoop(boolean loop) {
    }

    void setZoom(double zoom) {
        view.setZoom(zoom);
    }

    /** Frames that come later change nothing. */
    void stop() {
        stopped = true;
    }

    void release() {
        stop();
    }

    long preferredDuration() {
        return delayMillis;
    }

    void initAnimation() {
        for (NodeCursor nc = model.nodes(); nc.ok(); nc.next()) {
            NodeRealizer r = model.getNodeRealizer(nc.node());
            nodes.add(nc.node());
            nodeStart.add(new double[] {r.getX(), r.getY(), r.getWidth(), r.getHeight()});
        }
        for (EdgeCursor ec = model.edges(); ec.ok(); ec.next()) {
            NodeElement r = model.getEdgeRealizer(ec.edge());
            Point[] points = new Point[r.pointCount() + 2];
            points[0] = r.getSourcePoint();
            points[1] = r.getTargetPoint();
            for (int i = 0; i < r.pointCount(); i++) points[i + 2] = r.getPoint(i);
            edges.add(ec.edge());
            edgeStart.add(points);
        }
    }

    void calcFrame(double time) {
        if (stopped) return;
        double t = reversed ? 1 - time : time;
        for (int i = 0; i < nodes.size(); i++) {
            double[] a = (double[]) nodeStart.get(i);
            NodeLayout b = layout.getNodeLayout((app.graph.Element) nodes.get(i));
            model.getNodeRealizer((app.graph.Element) nodes.get(i)).setBounds(mix(a[0], b.getX(), t),
                    mix(a[1], b.getY(), t), mix(a[2], b.getWidth(), t), mix(a[3], b.getHeight(), t));
        }
        for (int i = 0; i < edges.size(); i++) {
            Point[] a = (Point[]) edgeStart.get(i);
            app.graph.GraphEdge edge = (app.graph.GraphEdge) edges.get(i);
            EdgeLayout b = layout.getEdgeLayout(edge);
            NodeElement r = model.getEdgeRealizer(edge);
            r.setSourcePoint(mix(a[0], b.getSourcePoint(), t));
            r.setTargetPoint(mix(a[1], b.getTargetPoint(), t));
            if (a.length - 2 == b.pointCount()) {
                for (int j = 0; j < b.pointCount(); j++) {
                    Point p = mix(a[j + 2], b.getPoint(j), t);
                    r.setPoint(j, p.x, p.y);
                }
            } else {
                r.clearPoints();
                for (int j = 2; j < a.length && t < 1; j++) r.addPoint(a[j].x, a[j].y);
                for (int j = 0; j < b.pointCount() && t >= 1; j++) r.addPoint(b.getPoint(j).x, b.getPoint(j).y);
            }
        }
    }

    void disposeAnimation() {
        calcFrame(1);
    }

    // exactly a at 0 and b at 1
    private static double mix(double a, double b, double t) {
        return t <= 0 ? a : t >= 1 ? b : a + (b - a) * t;
    }

    private static Point mix(Point a, Point b, double t) {
        return new LabelLayout(mix(a.x, b.x, t), mix(a.y, b.y, t));
    }
}
