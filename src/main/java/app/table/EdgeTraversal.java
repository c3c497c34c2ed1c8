package app.table;

import app.graph.GraphEdge;
import app.graph.NodeCursor;
import app.graph.GraphNode;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;

/**
 * Walks a graph's nodes in order, one EdgeCursorCheck per node, and collects each edge that leads
 * from a node to a node walked before it. A found edge waits in pending, which pauses the node's
 * check, until the next step hands it on to edges.
 */
final class EdgeTraversal implements IncrementalTask {
	final LinkedList pending = new LinkedList();
	final BitSet visited = new BitSet();
	final ArrayList edges = new ArrayList();
	private final NodeCursor nodes;
	private IncrementalTask task;

	EdgeTraversal(GraphNode graph) {
		nodes = graph.nodeCursor();
	}

	void visit(GraphEdge edge) {
		pending.add(edge);
	}

	public boolean advance() {
		if (!pending.isEmpty()) {
			edges.add(pending.removeFirst());
			return false;
		}
		if (task == null) {
			if (!nodes.ok()) return true;
			task = new EdgeCursorCheck(this, nodes.node());
			nodes.next();
		}
		if (task.advance()) task = null;
		return false;
	}
}
