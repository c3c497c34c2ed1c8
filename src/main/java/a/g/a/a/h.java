package a.g.a.a;

/**
 * Lookup key: the bend support bound for a read.
 */
public interface h {
}
