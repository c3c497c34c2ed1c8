/*
 * A boolean data provider that is true only for graph edges its EdgeMatcher owner accepts. Other
 * objects, null included, give false.
 */
package app.table;

import a.util.DataProviderAdapter;

class EdgeFilter extends DataProviderAdapter {
    private final EdgeMatcher owner;

    EdgeFilter(final EdgeMatcher owner) {
        this.owner = owner;
    }

    public boolean getBool(final Object o) {
        if (o instanceof a.graph.GraphEdge) {
            final a.graph.GraphEdge edge = (a.graph.GraphEdge)o;
            return this.owner.accepts(edge);
        }
        return false;
    }
}
