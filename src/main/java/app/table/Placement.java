package app.table;

/** Placement value of a node realizer. */
public class Placement {
}
