package app.graph;

import app.util.DataMap;

/**
 * A data map keyed by edges.
 */
public interface EdgeMap extends DataMap {
}
