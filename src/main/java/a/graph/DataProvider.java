package a.graph;

/**
 * A data provider as the view side names it.
 */
public interface DataProvider extends app.graph.DataProvider {
}
