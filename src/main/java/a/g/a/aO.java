package a.g.a;

/**
 * Lookup key: the edge data handler bound for a read or write.
 */
public interface aO {
}
