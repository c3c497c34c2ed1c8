package a.g.a.c;

/**
 * Lookup key: the graph write handler bound for a write of a graph with its own support.
 */
public interface w {
}
