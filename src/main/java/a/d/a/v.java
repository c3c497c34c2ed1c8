package a.d.a;

/**
 * The type of the label placement slot of a node configuration; the name is looked up by string.
 */
public interface v {
}
