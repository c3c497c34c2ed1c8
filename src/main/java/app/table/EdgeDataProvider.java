/*
 * Gives one shared EdgeValue, built from the graph and two flags, as the value for any graph edge.
 */
package app.table;

import a.graph.DataProvider;
import a.util.DataProviderAdapter;

public class EdgeDataProvider extends DataProviderAdapter implements DataProvider {
    private EdgeValue valueWrapper;

    public EdgeDataProvider(final GraphModel graph, final boolean ignoreBend) {
        // Uses true for the middle flag.
        this(graph, true, ignoreBend);
    }

    public EdgeDataProvider(final GraphModel graph, final boolean b, final boolean ignoreBend) {
        if (graph == null) {
            throw new NullPointerException();
        }
        this.valueWrapper = new EdgeValue(graph, b, ignoreBend);
    }

    /**
     * Each call returns the same EdgeValue instance with its edge field overwritten. A value kept
     * from an earlier call therefore changes to the new edge. Objects that are not graph edges,
     * null included, give null.
     */
    public Object get(final Object o) {
        try {
            if (!(o instanceof a.graph.GraphEdge)) {
                return null;
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        final a.graph.GraphEdge edge = (a.graph.GraphEdge)o;
        this.valueWrapper.edge = edge;
        return this.valueWrapper;
    }
}
