package app.table;

import a.util.DataProviderAdapter;
import java.util.HashSet;

class NonNewEdgeFilter extends DataProviderAdapter {
    private final NodeImporter owner;
    private final HashSet newNodes;

    NonNewEdgeFilter(final NodeImporter owner, final HashSet set) {
        this.owner = owner;
        this.newNodes = set;
    }

    /**
     * True only if neither endpoint is in the new-node set. A non-edge argument fails the cast.
     */
    public boolean getBool(final Object o) {
        final a.graph.GraphEdge set = (a.graph.GraphEdge)o;
        return !this.newNodes.contains(set.source()) && !this.newNodes.contains(set.target());
    }
}
