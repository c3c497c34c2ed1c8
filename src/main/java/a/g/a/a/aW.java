package a.g.a.a;

/**
 * Lookup key: the node data parser bound for a read.
 */
public interface aW {
}
