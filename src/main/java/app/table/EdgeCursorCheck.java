/*
 * Incremental step over one node's edges. Each advance walks the cursor while the owner's pending
 * set is empty, and visits each non-self-loop edge whose target is already marked visited. Once
 * the cursor is exhausted, the node is marked visited.
 */
package app.table;

import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;

final class EdgeCursorCheck implements IncrementalTask {
	private final EdgeCursor edgeCursor;
	private final Element node;
	private final EdgeTraversal owner;

	EdgeCursorCheck(EdgeTraversal traversal, Element node) {
		owner = traversal;
		this.node = node;
		edgeCursor = node.edges();
	}

	public boolean advance() {
		boolean debugMode = NodeRealizer.debugMode;

		boolean state;
		while (true) {
			if (edgeCursor.ok()) {
				state = owner.pending.isEmpty();
				if (debugMode) {
					break;
				}

				if (state) {
					GraphEdge edge = edgeCursor.edge();
					if (!edge.isSelfLoop() && owner.visited
							.get(edge.target().index())) {
						owner.visit(edge);
					}

					edgeCursor.next();
					if (!debugMode) {
						continue;
					}
				}
			}

			state = edgeCursor.ok();
			break;
		}

		if (!state) {
			owner.visited.set(node.index());
		}

		// True tells the caller that this node's edges are fully walked.
		return !edgeCursor.ok();
	}
}
