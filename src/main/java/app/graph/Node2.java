package app.graph;

/**
 * A node cursor under another name; {@link NodeCursor} extends it.
 */
public interface Node2 extends ListCursor {
  Node node();
}
