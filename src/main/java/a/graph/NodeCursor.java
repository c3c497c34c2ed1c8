package a.graph;

import app.graph.ListCursor;
import app.graph.Node;

/**
 * A node cursor as the view side names it; {@link app.graph.NodeCursor} extends it.
 */
public interface NodeCursor extends ListCursor {
  Node node();
}
