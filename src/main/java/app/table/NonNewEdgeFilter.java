/*
 * A boolean data provider that is true only for an edge whose source and target are both absent
 * from newNodes. The argument must be a GraphEdge: any other object fails the cast.
 */
package app.table;

import a.util.DataProviderAdapter;
import java.util.HashSet;

class NonNewEdgeFilter extends DataProviderAdapter {
    private final NodeImporter owner;
    private final HashSet newNodes;

    NonNewEdgeFilter(final NodeImporter owner, final HashSet newNodes) {
        this.owner = owner;
        this.newNodes = newNodes;
    }

    public boolean getBool(final Object o) {
        final a.graph.GraphEdge edge = (a.graph.GraphEdge)o;
        // Example: if newNodes holds node N, every edge touching N, at either end, gives false.
        return !this.newNodes.contains(edge.source()) && !this.newNodes.contains(edge.target());
    }
}
