package a.graph;

import app.graph.Edge;
import app.graph.ListCursor;

/**
 * An edge cursor as the view side names it; {@link app.graph.EdgeCursor} extends it.
 */
public interface EdgeCursor extends ListCursor {
  Edge edge();
}
