package a.g.a.a;

/**
 * Lookup key: the node provider bound for a write.
 */
public interface bO {
}
