package app.routing;

import app.geom.Point;
import app.graph.CellList;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.ListCell;
import app.graph.ListCursor;
import app.graph.Node;
import app.layout.EdgeLabel;
import app.layout.EdgeLayout;
import app.layout.LabelPlacement;
import app.layout.LayoutGraph;
import app.layout.LayoutKeys;
import app.util.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bundles edges that share a source or target group.
 *
 * For every pair of adjacent layers a bus layer is inserted below the upper layer
 * (forward groups, keyed by source group) and one above the lower layer (reverse groups,
 * keyed by target group). The grouped edges are replaced by edges through the bus nodes;
 * the original edges are hidden. Afterwards the routes of the bus edges are written back
 * to the original edges and the bus nodes are removed.
 */
class EdgeRouter {

	private static final double RATIO_TOLERANCE = 0.001; // threshold for near-vertical/horizontal segment detection
	private static final double SQRT_TWO = Math.sqrt(2);

	// bus nodes below the upper layer, grouped by source group
	private CellList forwardNodes;
	// bus nodes above the lower layer, grouped by target group
	private CellList reverseNodes;

	private Map forwardIndex; // bus node → forward RouteNode
	private Map reverseIndex; // bus node → reverse RouteNode

	private RouteScale _scale; // maps lane indices to lanes for bus node placement

	RouteScale getScale() {
		return _scale;
	}

	void setScale(RouteScale scale) {
		_scale = scale;
	}

	/**
	 * Returns true if every edge of the group has a flag whose value is 1.
	 */
	private static boolean hasOnlyUnitEntries(RouteNode group, EdgeFlags ef) {
		// With no flags, no created edge gets the unit flag. A group with no edges counts as all
		// unit.
		if (ef == null)
			return false;
		for (ListCursor cursor = group.edges.cursor(); cursor.isValid(); cursor.next()) {
			EdgeFlag f = (EdgeFlag) ef.get(cursor.current());
			if (f == null || f.getValue() != 1)
				return false;
		}
		return true;
	}

	// ==================== Main Algorithm ====================

	/**
	 * Inserts the bus layers and replaces grouped edges by edges through bus nodes.
	 *
	 * @param graph          layout graph
	 * @param rg             layered graph
	 * @param dc             node and edge data
	 * @param rf             creates bus nodes and edges
	 * @param labelMap       receives the labels of the created edges
	 * @param originalLabels labels of the original edges
	 * @param ef             edge flags (may be null)
	 */
	public void computeRoutes(LayoutGraph graph, RouteGraph rg, EdgeWeights dc, RouteFactory rf, EdgeMap labelMap,
			DataMap originalLabels, EdgeFlags ef) {
		// lanes of bus nodes are only assigned if the settings ask for it and a scale is set
		DataProvider settingsProvider = graph.getDataProvider(RouteConfig.SETTINGS_KEY);
		// Lanes are only used when the settings are present and active and a scale is set.
		NodeSetting settings = settingsProvider != null ? (NodeSetting) settingsProvider.get(graph) : null;
		boolean hasScale = settings != null && settings.isActive() && _scale != null;

		NodeIntMap exclusions = NodeIntMap.find(graph);
		boolean hasExclusions = exclusions != null && exclusions.isActive();

		// The grouping data provider is removed from the graph before any bus layer is inserted.
		graph.removeDataProvider(LayoutKeys.GROUPING);

		forwardIndex = new HashMap();
		reverseIndex = new HashMap();
		List markedEdges = new ArrayList(255); // original edges to hide at the end
		Set markedEdgeSet = new HashSet(); // for O(1) duplicate check
		forwardNodes = new CellList();
		reverseNodes = new CellList();
		Map openForward = new HashMap(); // group id → forward node with edges not yet handed on
		Map lastReverse = new HashMap(); // group id → last reverse node of that group
		Map nodeByGroup = new HashMap();
		List groupNodes = new ArrayList(255);

		List sourceSideLabels = new ArrayList();
		List targetSideLabels = new ArrayList();
		List middleLabels = new ArrayList();

		int y = 0;
		while (y < rg.layerCount() - 1) {
			Layer fromLayer = rg.getLayer(y);
			Layer toLayer = rg.getLayer(y + 1);

			// === Forward: edges leaving fromLayer downward, grouped by source group ===
			nodeByGroup.clear();
			groupNodes.clear();
			for (ListCell cell = fromLayer.getNodes().firstCell(); cell != null; cell = cell.next()) {
				for (Edge edge = ((Node) cell.getInfo()).firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
					if (dc.getNodeData(edge.target()).getLayer() > fromLayer.getIndex()
							&& (!hasExclusions || !exclusions.isExcluded(edge))) {
						Object groupId = dc.getEdgeData(edge).getSourceGroup();
						if (groupId != null) {
							RouteNode group = (RouteNode) nodeByGroup.get(groupId);
							if (group == null) {
								group = new RouteNode(groupId);
								nodeByGroup.put(groupId, group);
								groupNodes.add(group);
							}
							group.edges.add(edge);
						}
					}
				}
			}

			if (nodeByGroup.size() > 0) {
				// Each inserted layer advances y, so the later y++ steps past every bus layer. The
				// next round then starts at the old toLayer. layerCount() grows with each
				// insertion.
				y++;
				Layer busLayer = rg.insertLayer((byte) 2, y);
				for (int index = groupNodes.size() - 1; index >= 0; index--) {
					RouteNode group = (RouteNode) groupNodes.get(index);
					boolean unit = hasOnlyUnitEntries(group, ef);
					forwardNodes.add(group);
					Node busNode = rf.createNode(busLayer, group.groupId);
					group.node = busNode;
					forwardIndex.put(busNode, group);

					// openForward only holds nodes whose pendingEdges is non-empty, so open always
					// has edges to hand on.
					RouteNode open = (RouteNode) openForward.get(group.groupId);
					if (open != null) {
						// continue the open bus of the same group from an upper layer
						Edge firstPending = open.pendingEdges.isEmpty() ? null : (Edge) open.pendingEdges.iterator().next();
						Edge link = rf.createBusEdge(open.node, busNode, firstPending);
						if (unit) {
							ef.setFlag(link, EdgeFlag.UNIT);
						}
						group.linkToPrevious = link;
						open.linkToNext = link;
						group.previous = open;
						open.next = group;
						for (Edge pending : (List<Edge>) open.pendingEdges) {
							if (group.pendingSet.add(pending)) {
								group.pendingEdges.add(pending);
							}
						}
						open.pendingEdges.clear();
						open.pendingEdges = null;
						open.pendingSet.clear();
						open.pendingSet = null;
					}

					Lane sourceMin = null;
					Lane sourceMax = null;
					Lane targetMin = null;
					Lane targetMax = null;
					Edge sourceEdge = null;
					sourceSideLabels.clear();
					for (ListCell cell = group.edges.firstCell(); cell != null; cell = cell.next()) {
						Edge edge = (Edge) cell.getInfo();
						boolean reversed = dc.getEdgeData(edge).isReversed();
						middleLabels.clear();
						Node source = edge.source();
						// group.edges is filled out-edge by out-edge per node, so edges of one
						// source are consecutive. They share one edge into the bus, created when
						// the source changes.
						if (sourceEdge == null || source != sourceEdge.source()) {
							// Source-side labels collect for the shared source edge and are
							// flushed when the source changes or after the loop.
							if (sourceSideLabels.size() > 0 && sourceEdge != null) {
								labelMap.set(sourceEdge, sourceSideLabels.toArray(new EdgeLabel[sourceSideLabels.size()]));
								sourceSideLabels.clear();
							}
							sourceEdge = rf.createEdge(source, busNode, edge, true, false);
							if (unit) {
								ef.setFlag(sourceEdge, EdgeFlag.UNIT);
							}
							if (hasScale) {
								NodeData data = dc.getNodeData(source);
								if (data != null) {
									Lane lane = data.getLane();
									if (lane != null) {
										int laneIndex = lane.getIndex();
										if (sourceMin == null || sourceMin.getIndex() > laneIndex) {
											sourceMin = lane;
										}
										if (sourceMax == null || sourceMax.getIndex() < laneIndex) {
											sourceMax = lane;
										}
									}
								}
							}
						}
						if (labelMap != null) {
							EdgeLabel[] edgeLabels = (EdgeLabel[]) originalLabels.get(edge);
							if (edgeLabels != null && edgeLabels.length > 0) {
								for (int l = edgeLabels.length - 1; l >= 0; l--) {
									// For a reversed edge the at-target placement lies on the
									// source side.
									if (!reversed && edgeLabels[l].getPlacement().isAtSource()
											|| reversed && edgeLabels[l].getPlacement().isAtTarget()) {
										sourceSideLabels.add(edgeLabels[l]);
									} else {
										middleLabels.add(edgeLabels[l]);
									}
								}
							}
						}
						if (dc.getEdgeData(edge).getTargetGroup() == null) {
							// no reverse group: connect the bus directly to the target
							Edge targetEdge = rf.createEdge(busNode, edge.target(), edge, false, true);
							group.replacements.put(edge, targetEdge);
							if (ef != null) {
								ef.setFlag(targetEdge, (EdgeFlag) ef.get(edge));
							}
							if (middleLabels.size() > 0) {
								labelMap.set(targetEdge, middleLabels.toArray(new EdgeLabel[middleLabels.size()]));
							}
						} else if (group.pendingSet.add(edge)) {
							group.pendingEdges.add(edge);
						}
						if (hasScale) {
							NodeData data = dc.getNodeData(edge.target());
							if (data != null) {
								Lane lane = data.getLane();
								if (lane != null) {
									int laneIndex = lane.getIndex();
									if (targetMin == null || targetMin.getIndex() > laneIndex) {
										targetMin = lane;
									}
									if (targetMax == null || targetMax.getIndex() < laneIndex) {
										targetMax = lane;
									}
								}
							}
						}
						// An edge can be in both a forward and a reverse group, so it is marked
						// only once.
						if (markedEdgeSet.add(edge)) {
							markedEdges.add(edge);
						}
					}
					if (sourceSideLabels.size() > 0 && sourceEdge != null) {
						labelMap.set(sourceEdge, sourceSideLabels.toArray(new EdgeLabel[sourceSideLabels.size()]));
						sourceSideLabels.clear();
					}
					if (!group.pendingEdges.isEmpty()) {
						openForward.put(group.groupId, group);
					}
					if (hasScale) {
						// middle of the target lanes, kept within the source lanes
						int laneIndex;
						if (targetMin != null) {
							// Example: target lanes 2..7 give (2+7)/2 = 4. Source lanes 5..6 clamp
							// this to 5.
							laneIndex = (targetMin.getIndex() + targetMax.getIndex()) / 2;
							if (sourceMin != null) {
								if (laneIndex < sourceMin.getIndex()) {
									laneIndex = sourceMin.getIndex();
								} else if (laneIndex > sourceMax.getIndex()) {
									laneIndex = sourceMax.getIndex();
								}
							}
						} else if (sourceMin != null) {
							laneIndex = sourceMin.getIndex();
						} else {
							// -1 means no lane is known, so the bus node keeps its lane unset.
							laneIndex = -1;
						}
						if (laneIndex > -1) {
							Lane lane = _scale.getLane(laneIndex);
							if (lane != null) {
								((GroupNodeData) dc.getNodeData(busNode)).setLane(lane);
							}
						}
					}
				}
			}

			// === Reverse: edges entering toLayer from above, grouped by target group ===
			nodeByGroup.clear();
			groupNodes.clear();
			for (ListCell cell = toLayer.getNodes().firstCell(); cell != null; cell = cell.next()) {
				for (Edge edge = ((Node) cell.getInfo()).firstInEdge(); edge != null; edge = edge.nextInEdge()) {
					if (dc.getNodeData(edge.source()).getLayer() < toLayer.getIndex()
							&& (!hasExclusions || !exclusions.isExcluded(edge))) {
						Object groupId = dc.getEdgeData(edge).getTargetGroup();
						if (groupId != null) {
							RouteNode group = (RouteNode) nodeByGroup.get(groupId);
							if (group == null) {
								group = new RouteNode(groupId);
								nodeByGroup.put(groupId, group);
								groupNodes.add(group);
							}
							group.edges.add(edge);
						}
					}
				}
			}

			if (nodeByGroup.size() > 0) {
				y++;
				Layer busLayer = rg.insertLayer((byte) 3, y);
				for (int index = groupNodes.size() - 1; index >= 0; index--) {
					RouteNode group = (RouteNode) groupNodes.get(index);
					boolean unit = hasOnlyUnitEntries(group, ef);
					reverseNodes.add(group);
					Node busNode = rf.createNode(busLayer, group.groupId);
					group.node = busNode;
					reverseIndex.put(busNode, group);

					// Reverse nodes of one group are chained across layers. Their link edges are
					// created only when an edge passes through them.
					RouteNode previous = (RouteNode) lastReverse.get(group.groupId);
					if (previous != null) {
						previous.next = group;
						group.previous = previous;
					}
					lastReverse.put(group.groupId, group);

					Lane sourceMin = null;
					Lane sourceMax = null;
					Lane targetMin = null;
					Lane targetMax = null;
					Edge targetEdge = null;
					targetSideLabels.clear();
					for (ListCell cell = group.edges.firstCell(); cell != null; cell = cell.next()) {
						middleLabels.clear();
						sourceSideLabels.clear();
						Edge edge = (Edge) cell.getInfo();
						boolean reversed = dc.getEdgeData(edge).isReversed();
						Node target = edge.target();
						if (targetEdge == null || target != targetEdge.target()) {
							if (targetSideLabels.size() > 0 && targetEdge != null) {
								labelMap.set(targetEdge, targetSideLabels.toArray(new EdgeLabel[targetSideLabels.size()]));
								targetSideLabels.clear();
							}
							targetEdge = rf.createEdge(busNode, target, edge, false, true);
							if (unit) {
								ef.setFlag(targetEdge, EdgeFlag.UNIT);
							}
							if (hasScale) {
								NodeData data = dc.getNodeData(target);
								if (data != null) {
									Lane lane = data.getLane();
									if (lane != null) {
										int laneIndex = lane.getIndex();
										if (targetMin == null || targetMin.getIndex() > laneIndex) {
											targetMin = lane;
										}
										if (targetMax == null || targetMax.getIndex() < laneIndex) {
											targetMax = lane;
										}
									}
								}
							}
						}
						if (labelMap != null) {
							EdgeLabel[] edgeLabels = (EdgeLabel[]) originalLabels.get(edge);
							if (edgeLabels != null && edgeLabels.length > 0) {
								for (int l = edgeLabels.length - 1; l >= 0; l--) {
									LabelPlacement placement = edgeLabels[l].getPlacement();
									// For reversed edges, source and target placements swap.
									if (!reversed && placement.isAtTarget() || reversed && placement.isAtSource()) {
										targetSideLabels.add(edgeLabels[l]);
									} else if (!reversed && placement.isAtSource() || reversed && placement.isAtTarget()) {
										sourceSideLabels.add(edgeLabels[l]);
									} else {
										middleLabels.add(edgeLabels[l]);
									}
								}
							}
						}

						Object sourceGroup = dc.getEdgeData(edge).getSourceGroup();
						RouteNode current = group;
						if (sourceGroup == null) {
							// no forward group: connect the source directly to the bus
							Edge sourceEdge = rf.createEdge(edge.source(), current.node, edge, true, false);
							if (ef != null) {
								ef.setFlag(sourceEdge, (EdgeFlag) ef.get(edge));
							}
							current.replacements.put(edge, sourceEdge);
							if (middleLabels.size() > 0) {
								if (sourceSideLabels.size() > 0) {
									sourceSideLabels.addAll(middleLabels);
									labelMap.set(sourceEdge, sourceSideLabels.toArray(new EdgeLabel[sourceSideLabels.size()]));
								} else {
									labelMap.set(sourceEdge, middleLabels.toArray(new EdgeLabel[middleLabels.size()]));
								}
							} else if (sourceSideLabels.size() > 0) {
								labelMap.set(sourceEdge, sourceSideLabels.toArray(new EdgeLabel[sourceSideLabels.size()]));
							}
						} else {
							// The forward pass has left this edge pending under its source group
							// in an upper layer, so open is expected to exist.
							RouteNode open = (RouteNode) openForward.get(sourceGroup);
							int openLayer = dc.getNodeData(open.node).getLayer();
							// walk up the reverse bus chain while it stays below the forward bus
							while (current.previous != null
									&& dc.getNodeData(current.previous.node).getLayer() > openLayer) {
								if (current.linkToPrevious == null) {
									current.linkToPrevious = current.previous.linkToNext = rf.createBusEdge(
											current.previous.node, current.node, edge);
									if (unit) {
										ef.setFlag(current.linkToPrevious, EdgeFlag.UNIT);
									}
								}
								current = current.previous;
							}
							// Edges with the same source and target groups share one link. Their
							// middle labels are merged onto it.
							Edge link = open.node.edgeTo(current.node);
							if (link == null) {
								link = rf.createBusEdge(open.node, current.node, edge);
								if (unit) {
									ef.setFlag(link, EdgeFlag.UNIT);
								}
								if (middleLabels.size() > 0) {
									labelMap.set(link, middleLabels.toArray(new EdgeLabel[middleLabels.size()]));
								}
							} else if (middleLabels.size() > 0) {
								EdgeLabel[] existing = (EdgeLabel[]) labelMap.get(link);
								if (existing != null) {
									for (int l = existing.length - 1; l >= 0; l--) {
										middleLabels.add(existing[l]);
									}
								}
								labelMap.set(link, middleLabels.toArray(new EdgeLabel[middleLabels.size()]));
							}
							// The link is stored in both nodes, so the forward walk follows it.
							// The reverse walk stops at it because its source is a forward bus
							// node, so it is traced only once.
							open.replacements.put(edge, link);
							current.replacements.put(edge, link);
							open.pendingEdges.remove(edge);
							open.pendingSet.remove(edge);
							// Once no edge waits, the group is no longer open, and its next
							// forward bus starts a new chain.
							if (open.pendingEdges.isEmpty()) {
								openForward.remove(sourceGroup);
							}
						}
						if (hasScale) {
							NodeData data = dc.getNodeData(edge.source());
							if (data != null) {
								Lane lane = data.getLane();
								if (lane != null) {
									int laneIndex = lane.getIndex();
									if (sourceMin == null || sourceMin.getIndex() > laneIndex) {
										sourceMin = lane;
									}
									if (sourceMax == null || sourceMax.getIndex() < laneIndex) {
										sourceMax = lane;
									}
								}
							}
						}
						if (markedEdgeSet.add(edge)) {
							markedEdges.add(edge);
						}
					}
					if (targetSideLabels.size() > 0 && targetEdge != null) {
						labelMap.set(targetEdge, targetSideLabels.toArray(new EdgeLabel[targetSideLabels.size()]));
						targetSideLabels.clear();
					}
					if (hasScale) {
						// middle of the source lanes, kept within the target lanes
						int laneIndex;
						if (sourceMin != null) {
							laneIndex = (sourceMin.getIndex() + sourceMax.getIndex()) / 2;
							if (targetMin != null) {
								if (laneIndex < targetMin.getIndex()) {
									laneIndex = targetMin.getIndex();
								} else if (laneIndex > targetMax.getIndex()) {
									laneIndex = targetMax.getIndex();
								}
							}
						} else if (targetMin != null) {
							laneIndex = targetMin.getIndex();
						} else {
							laneIndex = -1;
						}
						if (laneIndex > -1) {
							Lane lane = _scale.getLane(laneIndex);
							if (lane != null) {
								((GroupNodeData) dc.getNodeData(busNode)).setLane(lane);
							}
						}
					}
				}
			}
			y++;
		}

		// the original edges are replaced by the bus edges
		for (int i = markedEdges.size() - 1; i >= 0; i--) {
			// Original edges are hidden only after all bus edges are built, because the loops
			// above still read their ends and data.
			graph.hide((Edge) markedEdges.get(i));
		}
	}

	/**
	 * Kind values 1 and 2 count as strong here.
	 */
	private static boolean isStrongEdge(EdgeWeights dc, Edge e) {
		if (dc != null && dc.getEdgeData(e) != null && dc.getEdgeData(e).getDescriptor() != null) {
			byte kind = dc.getEdgeData(e).getDescriptor().getKind().getValue();
			return kind == 1 || kind == 2;
		}
		return false;
	}

	/**
	 * Gets the weight of an edge, or 0 if it has none.
	 */
	private static double getEdgeWeight(EdgeWeights dc, Edge e) {
		if (dc != null && dc.getEdgeData(e) != null && dc.getEdgeData(e).getDescriptor() != null) {
			return dc.getEdgeData(e).getDescriptor().getWeight();
		}
		return 0.0;
	}

	/**
	 * Writes the routes through the bus nodes back to the original edges and removes the bus nodes.
	 */
	public void routeEdges(LayoutGraph graph, RouteGraph rg, EdgeWeights dc, HashSet sharedPoints) {
		List chainPoints = new ArrayList(50);

		// ---- Pass 1: forward groups, from the source down along the bus chain ----
		for (ListCell nodeCell = forwardNodes.firstCell(); nodeCell != null; nodeCell = nodeCell.next()) {
			RouteNode group = (RouteNode) nodeCell.getInfo();
			for (ListCell edgeCell = group.edges.firstCell(); edgeCell != null; edgeCell = edgeCell.next()) {
				Edge edge = (Edge) edgeCell.getInfo();
				EdgeLayout layout;
				// An edge in both a forward and a reverse group is unhidden in pass 1. Pass 2 then
				// finds it present and appends to its points instead of clearing them.
				if (!graph.containsEdge(edge)) {
					graph.unhide(edge);
					layout = graph.getEdgeLayout(edge);
					layout.clearPoints();
				} else {
					layout = graph.getEdgeLayout(edge);
				}
				// The walk starts at the edge from the original source into the bus node. It then
				// follows replacements or linkToNext until the target or a non-forward node is
				// reached.
				Edge chainEdge = group.node.edgeFrom(edge.source());
				chainPoints.clear();
				while (chainEdge != null) {
					EdgeLayout chainLayout = graph.getEdgeLayout(chainEdge);
					if (chainEdge.source() == edge.source()) {
						layout.setSourcePoint(chainLayout.getSourcePoint());
					} else {
						Point endTop = graph.getSourcePointAbs(chainEdge);
						chainPoints.add(endTop);
						// Points count as shared only when more than one edge uses the bus.
						if (group.edges.size() > 1) {
							sharedPoints.add(new PointKey(edge, endTop, null));
						}
					}
					for (int i = 0; i < chainLayout.pointCount(); i++) {
						chainPoints.add(chainLayout.getPoint(i));
					}
					if (chainEdge.target() == edge.target()) {
						layout.setTargetPoint(chainLayout.getTargetPoint());
					} else {
						Point bot = graph.getTargetPointAbs(chainEdge);
						chainPoints.add(bot);
						if (group.edges.size() > 1) {
							sharedPoints.add(new PointKey(edge, bot, null));
						}
					}
					chainEdge = findForwardTarget(chainEdge.target(), edge);
				}
				Point previous = graph.getSourcePointAbs(edge);
				for (int i = 0; i < chainPoints.size(); i++) {
					Point point = (Point) chainPoints.get(i);
					// shared bus points must not lie above the previous point
					if (sharedPoints.contains(new PointKey(edge, point, null)) && point.y < previous.y) {
						point = new Point(point.x, previous.y);
						sharedPoints.add(new PointKey(edge, point, null));
					}
					// Equal consecutive points are dropped, so a bus end that meets the previous
					// point adds nothing.
					if (!previous.equals(point)) {
						layout.addPoint(point.x, point.y);
					}
					previous = point;
				}
			}
		}

		// ---- Pass 2: reverse groups, from the target up along the bus chain ----
		for (ListCell nodeCell = reverseNodes.firstCell(); nodeCell != null; nodeCell = nodeCell.next()) {
			RouteNode group = (RouteNode) nodeCell.getInfo();
			for (ListCell edgeCell = group.edges.firstCell(); edgeCell != null; edgeCell = edgeCell.next()) {
				Edge edge = (Edge) edgeCell.getInfo();
				EdgeLayout layout;
				if (!graph.containsEdge(edge)) {
					graph.unhide(edge);
					layout = graph.getEdgeLayout(edge);
					layout.clearPoints();
				} else {
					layout = graph.getEdgeLayout(edge);
				}
				// Pass 2 walks upward from the target, so points are collected bottom to top. They
				// are then added in reverse to keep the path ordered from source to target.
				Edge chainEdge = group.node.edgeTo(edge.target());
				chainPoints.clear();
				while (chainEdge != null) {
					EdgeLayout chainLayout = graph.getEdgeLayout(chainEdge);
					if (chainEdge.target() == edge.target()) {
						layout.setTargetPoint(chainLayout.getTargetPoint());
					} else {
						Point endBot = graph.getTargetPointAbs(chainEdge);
						chainPoints.add(endBot);
						if (group.edges.size() > 1) {
							sharedPoints.add(new PointKey(edge, endBot, null));
						}
					}
					for (int i = chainLayout.pointCount() - 1; i >= 0; i--) {
						chainPoints.add(chainLayout.getPoint(i));
					}
					if (chainEdge.source() == edge.source()) {
						layout.setSourcePoint(chainLayout.getSourcePoint());
					} else {
						Point top = graph.getSourcePointAbs(chainEdge);
						chainPoints.add(top);
						if (group.edges.size() > 1) {
							sharedPoints.add(new PointKey(edge, top, null));
						}
					}
					chainEdge = findReverseTarget(chainEdge.source(), edge);
				}
				// continue after the points already added by the forward pass
				Point previous = layout.pointCount() > 0
						? layout.getPoint(layout.pointCount() - 1)
						: graph.getSourcePointAbs(edge);
				for (int i = chainPoints.size() - 1; i >= 0; i--) {
					Point point = (Point) chainPoints.get(i);
					if (sharedPoints.contains(new PointKey(edge, point, null)) && point.y < previous.y) {
						point = new Point(point.x, previous.y);
						sharedPoints.add(new PointKey(edge, point, null));
					}
					if (!previous.equals(point)) {
						layout.addPoint(point.x, point.y);
					}
					previous = point;
				}
			}
		}

		// ---- Pass 3: remove the bus nodes ----
		for (ListCell cell = forwardNodes.firstCell(); cell != null; cell = cell.next()) {
			Node busNode = ((RouteNode) cell.getInfo()).node;
			// A bus node is removed only while it is still in the graph.
			if (graph.containsNode(busNode)) {
				graph.removeNode(busNode);
			}
		}
		for (ListCell cell = reverseNodes.firstCell(); cell != null; cell = cell.next()) {
			Node busNode = ((RouteNode) cell.getInfo()).node;
			if (graph.containsNode(busNode)) {
				graph.removeNode(busNode);
			}
		}
	}

	/**
	 * Nearly vertical segment whose y decreases.
	 */
	private static boolean isSteepDown(Point lastPt, Point curPt) {
		return isNearlyVertical(lastPt, curPt) && lastPt.y > curPt.y;
	}

	/**
	 * Nearly vertical segment whose y increases.
	 */
	private static boolean isSteepUp(Point lastPt, Point curPt) {
		return isNearlyVertical(lastPt, curPt) && lastPt.y < curPt.y;
	}

	private static boolean isNearlyVertical(Point lastPt, Point curPt) {
		double xdif = Math.abs(lastPt.getX() - curPt.getX());
		double ydif = Math.abs(lastPt.getY() - curPt.getY());
		// xdif < ydif keeps ydif above zero, so the division is defined. Identical points are
		// neither vertical nor horizontal. Example: xdif 0.05, ydif 100 gives 0.0005, which counts
		// as vertical.
		return xdif < ydif && xdif / ydif < RATIO_TOLERANCE;
	}

	private static boolean isNearlyHorizontal(Point lastPt, Point curPt) {
		double xdif = Math.abs(lastPt.getX() - curPt.getX());
		double ydif = Math.abs(lastPt.getY() - curPt.getY());
		// xdif > ydif keeps xdif above zero.
		return xdif > ydif && ydif / xdif < RATIO_TOLERANCE;
	}

	// ==================== Strong Edge Smoothing ====================

	/**
	 * Rounds the horizontal steps of grouped strong edges (and of edges through shared
	 * bus points) by inserting diagonal bends.
	 *
	 * @param graph      layout graph
	 * @param dc         node and edge data
	 * @param sharedPoints points shared by bundled edges
	 * @param smoothing  turns the edge weight into a bend offset
	 */
	public void smoothEdges(LayoutGraph graph, EdgeWeights dc, HashSet sharedPoints, SmoothingStrategy smoothing) {
		EdgeCursor it = graph.edges();
		while (it.isValid()) {
			Edge edge = it.edge();
			EdgeInfo ed = dc.getEdgeData(edge);
			// skip self loops, edges within one layer, ungrouped and non-strong edges
			if (!edge.isSelfLoop()
					&& !sameLayerEnds(edge, dc)
					&& (ed.getSourceGroup() != null || ed.getTargetGroup() != null)
					&& isStrongEdge(dc, edge)) {
				// Only the edge's own path is changed; other edges are left as they are.
				smoothCurve(edge, graph, dc, sharedPoints, smoothing);
			}
			it.next();
		}
	}

	/**
	 * Returns true if both ends of the edge lie in the same layer.
	 */
	private static boolean sameLayerEnds(Edge edge, EdgeWeights c) {
		return c.getNodeData(edge.source()).getLayer() == c.getNodeData(edge.target()).getLayer();
	}

	/**
	 * Appends a point unless it equals the last point of the list.
	 */
	private static void addPointIfNew(CellList newPoints, Point pt) {
		if (newPoints.isEmpty() || !newPoints.last().equals(pt)) {
			newPoints.add(pt);
		}
	}

	/**
	 * Appends a point unless its coordinates equal those of the last point of the list.
	 */
	private static void addPoint(CellList newPoints, double x, double y) {
		Point lastPt = (Point) newPoints.last();
		if (lastPt == null || lastPt.x != x || lastPt.y != y) {
			newPoints.add(new Point(x, y));
		}
	}

	private static boolean isStrongEdgeOf(Edge e, EdgeWeights dc) {
		if (dc != null && dc.getEdgeData(e) != null && dc.getEdgeData(e).getDescriptor() != null) {
			byte kind = dc.getEdgeData(e).getDescriptor().getKind().getValue();
			return kind == 1 || kind == 2;
		}
		return false;
	}

	/**
	 * Replaces vertical-horizontal-vertical steps of the edge path by steps with
	 * diagonal corners.
	 */
	private static void smoothCurve(Edge e, LayoutGraph graph, EdgeWeights dc, HashSet sharedPoints, SmoothingStrategy smoothing) {
		CellList pts = graph.getPathList(e);
		// Fewer than four points cannot contain a vertical-horizontal-vertical step.
		if (pts.size() < 4)
			return;
		Point[] p = (Point[]) pts.toArray(new Point[pts.size()]);
		boolean strong = isStrongEdgeOf(e, dc);
		// The bend offset is derived from the edge weight divided by the square root of two.
		double offset = smoothing.apply(getEdgeWeight(dc, e) / SQRT_TWO);

		CellList nbps = new CellList();

		Point pta = p[0];
		Point held = null;
		boolean holding = false;
		int i = 1;
		while (i + 2 < p.length) {
			// After two horizontal segments in a row, the held point stays as current, so the
			// middle point of the run is dropped.
			Point current = holding ? held : p[i];
			Point next = p[i + 1];
			Point afterNext = p[i + 2];
			holding = false;
			if (isNearlyVertical(pta, current) && isNearlyVertical(current, next)) {
				// A straight downward run moves pta on. Up then down keeps pta as the reference.
				if (isSteepUp(pta, current) && isSteepUp(current, next)) {
					addPointIfNew(nbps, pta);
					pta = current;
				} else if (isSteepUp(pta, current) && isSteepDown(current, next)) {
					addPointIfNew(nbps, pta);
				}
			} else if (isNearlyHorizontal(current, next) && isNearlyHorizontal(next, afterNext)) {
				held = current;
				holding = true;
			} else if ((strong || sharedPoints.contains(new PointKey(e, current, null))
					|| sharedPoints.contains(new PointKey(e, next, null)))
					&& isSteepUp(pta, current) && isNearlyHorizontal(current, next)) {
				Point further = i + 3 < p.length ? p[i + 3] : null;
				// A short dip after the horizontal step is skipped, and the point after it is used
				// instead.
				if (isSteepDown(next, afterNext) && further != null && isSteepUp(afterNext, further)) {
					afterNext = further;
					i++;
				}
				if (isSteepUp(next, afterNext)) {
					double deltaX = Math.abs(current.x - next.x);
					double deltaY = Math.abs(pta.y - current.y);
					// Example: pta (0,0), current (0,100), next (50,100), offset 10. deltaX 50 >
					// 30 and deltaY 100 > 10 give (0,90), (10,100), (40,100), (50,110).
					if (deltaX > 3.0 * offset && deltaY > offset) {
						addPointIfNew(nbps, pta);
						addPoint(nbps, current.x, current.y - offset);
						if (current.x < next.x) {
							addPoint(nbps, current.x + offset, current.y);
							addPoint(nbps, next.x - offset, next.y);
						} else {
							addPoint(nbps, current.x - offset, current.y);
							addPoint(nbps, next.x + offset, next.y);
						}
						pta = new Point(next.x, next.y + offset);
						addPointIfNew(nbps, pta);
					} else {
						// A short step gets a diagonal at about 45 degrees. Example: deltaX 20
						// gives a cut of 10 at each end.
						double minDeltaY = deltaX / 2.0;
						addPointIfNew(nbps, pta);
						double verticalDistance = Math.abs(pta.y - current.y);
						if (minDeltaY > verticalDistance) {
							// If the vertical part is shorter than half the step, only 80% of it
							// is used for the corner.
							double shortened = verticalDistance * 0.8;
							addPoint(nbps, current.x, current.y - shortened);
							if (current.x < next.x) {
								addPoint(nbps, current.x + shortened, current.y);
								addPoint(nbps, next.x - shortened, next.y);
							} else {
								addPoint(nbps, current.x - shortened, current.y);
								addPoint(nbps, next.x + shortened, next.y);
							}
							pta = new Point(next.x, next.y + shortened);
							addPointIfNew(nbps, pta);
						} else {
							// Only the upper point is added here. The lower one becomes pta and is
							// written when the next point is added.
							addPoint(nbps, current.x, current.y - minDeltaY);
							pta = new Point(next.x, next.y + minDeltaY);
						}
					}
					// next has been replaced by the corner points, so it is skipped.
					i++;
				} else {
					addPointIfNew(nbps, pta);
					addPointIfNew(nbps, current);
					pta = next;
					i++;
				}
			} else {
				addPointIfNew(nbps, pta);
				pta = current;
			}
			// near the end: flush the remaining points
			if (i + 3 >= p.length) {
				addPointIfNew(nbps, pta);
				if (holding)
					addPointIfNew(nbps, held);
				addPointIfNew(nbps, p[i + 1]);
				if (i + 2 < p.length) {
					addPointIfNew(nbps, p[i + 2]);
				}
			}
			i++;
		}
		graph.setPath(e, nbps);
	}

	/**
	 * Returns the next edge below the given forward bus node on the way of the original
	 * edge, or null if the node is the edge's target or no forward bus node.
	 */
	private Edge findForwardTarget(Node node, Edge edge) {
		if (node == edge.target()) {
			return null;
		}
		RouteNode srcRN = (RouteNode) forwardIndex.get(node);
		if (srcRN == null) {
			return null;
		}
		// A direct replacement for this edge wins. Otherwise the shared link to the next bus node
		// of the group is followed.
		Edge staticMatch = (Edge) srcRN.replacements.get(edge);
		if (staticMatch == null) {
			staticMatch = srcRN.linkToNext;
		}
		return staticMatch;
	}

	/**
	 * Returns the next edge above the given reverse bus node on the way of the original
	 * edge, or null if the node is the edge's source, no reverse bus node, or the edge
	 * starts at a forward bus node.
	 */
	private Edge findReverseTarget(Node node, Edge edge) {
		if (node == edge.source()) {
			return null;
		}
		RouteNode tgtRN = (RouteNode) reverseIndex.get(node);
		if (tgtRN == null) {
			return null;
		}
		Edge staticMatch = (Edge) tgtRN.replacements.get(edge);
		if (staticMatch == null) {
			staticMatch = tgtRN.linkToPrevious;
		}
		if (staticMatch != null && forwardIndex.containsKey(staticMatch.source())) {
			return null;
		}
		return staticMatch;
	}

	/**
	 * Clears the state of the last run.
	 */
	public void clearState(LayoutGraph graph) {
		forwardIndex = null;
		reverseIndex = null;
		forwardNodes = null;
		reverseNodes = null;
	}
}
