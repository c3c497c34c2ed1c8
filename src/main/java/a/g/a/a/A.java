package a.g.a.a;

/**
 * Lookup key: the port support bound for a read.
 */
public interface A {
}
