package app.routing;

import app.graph.CellList;
import app.graph.Edge;
import app.graph.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One bus group in one bus layer: its bus node, its edges, the links to the same group's bus
 * nodes above and below, the edges still to be handed on, and the edge that replaces each
 * original edge at this node.
 */
final class RouteNode {

	final Object groupId;
	final CellList edges = new CellList();
	Node node;
	Edge linkToPrevious;
	Edge linkToNext;
	RouteNode previous;
	RouteNode next;
	List pendingEdges = new ArrayList();
	Set pendingSet = new HashSet();
	final Map replacements = new HashMap();

	RouteNode(Object groupId) {
		this.groupId = groupId;
	}
}
