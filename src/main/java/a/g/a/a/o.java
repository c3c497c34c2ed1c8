package a.g.a.a;

/**
 * Lookup key: the label model support bound for a read.
 */
public interface o {
}
