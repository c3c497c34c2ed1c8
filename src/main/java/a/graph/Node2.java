package a.graph;

import app.graph.ListCursor;
import app.graph.Node;

/**
 * A node cursor under another name; {@link app.graph.NodeCursor} extends it.
 */
public interface Node2 extends ListCursor {
  Node node();
}
