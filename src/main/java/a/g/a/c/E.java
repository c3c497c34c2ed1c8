package a.g.a.c;

/**
 * Lookup key: the writer support bound for a write.
 */
public interface E {
}
