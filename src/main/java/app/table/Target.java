package app.table;

/** An element of an element collection. */
public interface Target {
}
