package a.g.a.a;

/**
 * Lookup key: the node realizer support bound for a read.
 */
public interface ax {
}
