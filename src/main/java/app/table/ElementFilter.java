/*
 * Per-element permission checks, with moving, deleting and selecting kept apart for nodes and for
 * edges.
 */
package app.table;

import app.graph.Element;
import app.graph.GraphEdge;

public interface ElementFilter {
	boolean isNodeMovable(Element node);

	boolean isEdgeDeletable(GraphEdge edge);

	boolean isNodeSelectable(Element node);

	boolean isEdgeMovable(GraphEdge edge);

	boolean isNodeDeletable(Element node);

	boolean isEdgeSelectable(GraphEdge edge);
}
