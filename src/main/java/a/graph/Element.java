package a.graph;

/**
 * A graph node as the view side names it. Every {@link app.graph.Node} is one.
 */
public interface Element extends app.base.Element {
}
