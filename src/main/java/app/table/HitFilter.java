package app.table;

import a.util.DataProviderAdapter;

/**
 * Accepts the hit-test candidates that are visible. Each flag, when not 0, applies the check to
 * one kind: nodes, edges, labels, ports. Nodes and labels have no visibility of their own, so
 * only hidden edges and ports are dropped.
 */
class HitFilter extends DataProviderAdapter {
    private final GraphModel model;
    private final int edges;
    private final int ports;

    HitFilter(final GraphModel model, final int nodes, final int edges, final int labels, final int ports) {
        this.model = model;
        this.edges = edges;
        this.ports = ports;
    }

    public boolean getBool(final Object o) {
        if (o instanceof NodeLabel) {
            return ports == 0 || ((NodeLabel) o).isVisible();
        }
        if (o instanceof a.graph.GraphEdge) {
            return edges == 0 || model.getEdgeRealizer((a.graph.GraphEdge) o).isVisible();
        }
        return true;
    }
}
