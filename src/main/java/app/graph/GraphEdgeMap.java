package app.graph;

/**
 * An edge map under another name; every edge map made here is one.
 */
public interface GraphEdgeMap extends EdgeMap {
}
