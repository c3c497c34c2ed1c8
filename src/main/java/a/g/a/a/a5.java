package a.g.a.a;

/**
 * Lookup key: the edge realizer support bound for a read.
 */
public interface a5 {
}
