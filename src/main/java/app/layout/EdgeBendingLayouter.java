package app.layout;

import app.geom.GraphItem;
import app.geom.GraphItemCursor;
import app.geom.LabelLayout;
import app.geom.Rect2D;
import app.geom.Route;
import app.geom.Size2D;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.GraphEdge;
import app.graph.GraphEdgeMap;
import app.graph.Node;
import app.graph.NodeComparator;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.PointList;
import app.layout.routing.DefaultLayouter;
import app.util.Fixator;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the core layouter and then places the ports of the edges as the port data of the nodes demands.
 * If enabled, edges are instead split at node boundaries, marked edges are routed by a delegate layouter
 * and the split parts are joined again.
 */
public class EdgeBendingLayouter extends AbstractLayouter {
  /** square root of two, used for the spacing between nodes */
  private static final double SQRT2 = Math.sqrt(2);
  private static final double EPSILON = 0.001;

  private static final double SPACING = 50;

  /** the layouter that routes the edges marked for routing, may be {@code null} */
  private Layouter delegate;
  /** key under which the port provider of the state is registered while the delegate runs, or {@code null} */
  private Object portKey;
  /** whether edges are split, rerouted and joined instead of only getting their ports */
  private boolean enabled;

  public EdgeBendingLayouter() {
    this(null);
  }

  // The given layouter becomes the core layouter; the routing delegate starts with a default.
  public EdgeBendingLayouter(Layouter coreLayouter) {
    super(coreLayouter);
    this.delegate = new DefaultLayouter();
    portKey = DefaultLayouter.DEFAULT_KEY;
    enabled = false;
  }

  @Override
  public boolean canLayout(LayoutDescriptor descr) {
    return canLayoutCore(descr);
  }

  @Override
  public void doLayout(LayoutDescriptor descr) {
    // The flag is read once, so an interruption raised while this method runs is not seen here;
    // each method below takes its own copy the same way.
    final boolean interrupted = LayoutDescriptor.interrupted;
    // without any port information only the core layout is needed
    if (descr.getDataProvider(PortData.KEY) == null
        && descr.getDataProvider(PortPlacement.FIRST_KEY) == null
        && descr.getDataProvider(PortPlacement.SECOND_KEY) == null
        && descr.getDataProvider(PortMarkers.FIXED_SOURCE) == null
        && descr.getDataProvider(PortMarkers.FIXED_TARGET) == null) {
      doLayoutCore(descr);
      return;
    }
    // The state is created before doLayoutCore runs, so anything it records from the descriptor is
    // from before the core layout.
    BendState state = new BendState(descr, null);
    doLayoutCore(descr);

    // compute the port placements of the edges at each node
    NodeCursor nodeIter = descr.nodes();
    while (nodeIter.ok()) {
      Node node = nodeIter.node();
      BendContext context = createContext(descr.getDataProvider(PortData.KEY), node);
      // consider the edges at the node in sorted order
      EdgeCursor edgeIter = sortedEdges(node, descr).edges();
      while (edgeIter.ok()) {
        GraphEdge edge = edgeIter.edge();
        boolean isSource = edge.source() == node;
        PortPlacement port1 = computePort(edge, descr, context, isSource, state);
        if (port1 != null) {
          if (isSource) {
            state.setSourcePort(edge, port1);
          } else {
            state.setTargetPort(edge, port1);
          }
        }
        // A self-loop meets this node at both ends. The call above placed its source port; this
        // call places its target port with the same context.
        if (edge.isSelfLoop()) {
          PortPlacement port2 = computePort(edge, descr, context, false, state);
          if (port2 != null) {
            state.setTargetPort(edge, port2);
          }
        }
        edgeIter.next();
        if (interrupted) {
          break;
        }
      }
      nodeIter.next();
      if (interrupted) {
        break;
      }
    }

    // Splitting marks the edges for routing, and merging needs the split parts, so these three
    // steps must run in this order. The edge router then runs over the whole descriptor.
    if (isEnabled()) {
      splitEdges(descr, state);
      routeMarkedEdges(descr, state);
      mergeSplitEdges(descr, state);
      (new EdgeRouter()).doLayout(descr);
    } else {
      // Without splitting, the placements stored in the state are applied directly to the end
      // points of the edges.
      EdgeCursor edgeCursor = descr.edges();
      while (edgeCursor.ok()) {
        GraphEdge edge = edgeCursor.edge();
        PortPlacement port1 = state.getSourcePort(edge);
        if (interrupted) {
          break;
        }
        if (port1 != null) {
          applyPlacement(edge, edge.source(), port1, descr, true);
        }
        PortPlacement port2 = state.getTargetPort(edge);
        if (port2 != null) {
          applyPlacement(edge, edge.target(), port2, descr, false);
        }
        edgeCursor.next();
        if (interrupted) {
          break;
        }
      }
    }
    BendState.release(state);
  }

  /** Splits the edges at the layout of the node that the state assigns to each node. Self-loops, edges
   * between overlapping nodes and edges without a split point are marked for routing instead. */
  private static void splitEdges(LayoutDescriptor descr, BendState state) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    // Walks copies of the node and edge lists, so edges and nodes that splitEdge adds are not
    // visited in this pass.
    NodeCursor nodes = new NodeList(descr.nodes()).nodes();
    while (nodes.ok()) {
      Node currentNode = nodes.node();
      // Only nodes that the state makes a box node for are split. bbox is the layout of that box
      // node, not of the current one.
      Node box = BendState.getOrCreateBox(state, currentNode, descr);
      if (box != null) {
        NodeLayout bbox = descr.getNodeLayout(box);
        EdgeCursor edges = new EdgeList(currentNode.edges()).edges();
        while (edges.ok()) {
          GraphEdge edge = edges.edge();
          // Self-loops and edges whose end nodes overlap are always marked, whether or not they
          // have ports.
          if (edge.isSelfLoop() || Rect2D.intersects(descr.getBounds(edge.source()),
                                                     descr.getBounds(edge.target()))) {
            state.markForRouting(edge);
          } else {
            final NodeIntMap bends = descr.getEdgeGeometry(edge);
            if (currentNode.equals(edge.source())
                && state.hasSourcePort(edge)
                && !state.isMarkedForRouting(edge)) {
              // At the source, the route runs from bbox to the target, and the edge is split at
              // the last route point.
              Route result = RouteFinder.computeRoute(bends, bbox, descr.getLayout(edge.target()));
              LabelLayout split = result.pointCount() > 0 ? result.lastPoint() : null;
              if (split == null) {
                // no split point: let the delegate route the edge
                state.markForRouting(edge);
                state.resetEdge(edge, descr);
              } else {
                BendState.splitEdge(state, edge, currentNode,
                                    bbox,
                                    BendState.toSplitPoint(state, descr, split), descr);
              }
            } else if (edge.target().equals(currentNode)
                && state.hasTargetPort(edge)
                && !state.isMarkedForRouting(edge)) {
              // At the target, the route runs from the source to bbox, and the edge is split at
              // the first route point.
              Route result = RouteFinder.computeRoute(bends,
                                                      descr.getLayout(edge.source()),
                                                      bbox);
              LabelLayout split = result.pointCount() > 0 ? result.firstPoint() : null;
              if (split == null) {
                // no split point: let the delegate route the edge
                state.markForRouting(edge);
                state.resetEdge(edge, descr);
              } else {
                BendState.splitEdge(state,
                                    edge,
                                    currentNode,
                                    bbox,
                                    BendState.toSplitPoint(state, descr, split), descr);
              }
            }
          }
          edges.next();
          if (interrupted) {
            break;
          }
        }
      }
      nodes.next();
      if (interrupted) {
        return;
      }
    }
  }

  /** Lets the delegate lay out the edges marked for routing while all other edges are hidden. */
  private void routeMarkedEdges(LayoutDescriptor descr,
                                BendState state) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    Layouter layouter = getDelegate();
    // With no delegate, marked edges keep the geometry they have now.
    if (layouter == null) {
      return;
    }
    // hide all edges that are not marked for routing
    Fixator mask = new Fixator(descr);
    EdgeCursor allEdges = descr.edges();
    while (allEdges.ok()) {
      GraphEdge edge = allEdges.edge();
      if (!state.isMarkedForRouting(edge)) {
        mask.hide(edge);
      }
      allEdges.next();
      if (interrupted) {
        break;
      }
    }
    DataProvider savedProvider = null;
    // The state's port provider replaces whatever is under the key while the delegate runs.
    // Afterwards the earlier provider is put back, or the key is removed if there was none.
    Object key = getPortKey();
    if (key != null) {
      savedProvider = descr.getDataProvider(key);
      descr.addDataProvider(key, state.getPortProvider());
    }
    layouter.doLayout(descr);
    if (savedProvider != null) {
      descr.addDataProvider(key, savedProvider);
    } else {
      descr.removeDataProvider(key);
    }
    mask.unhideAll();
  }

  /** Joins the split parts of the edges back into their base edges and removes the dummy nodes of the state. */
  private static void mergeSplitEdges(LayoutDescriptor descr,
                                      BendState state) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    // Each merged edge is a split part. Its slot names the base edge and tells whether the part
    // belongs at the base edge's source.
    EdgeCursor allEdges = state.getMergedEdges().edges();
    while (allEdges.ok()) {
      GraphEdge edge = allEdges.edge();
      EdgeSlot slot = state.getSlot(edge);
      boolean isSource = EdgeSlot.isSource(slot);
      GraphEdge baseEdge = EdgeSlot.getEdge(slot);
      PointList basePoints = descr.getPointList(baseEdge);
      PointList partPoints = descr.getPointList(edge);
      int dir = BendState.getDirection(state, descr, edge, isSource);
      LabelLayout sourcePoint = (LabelLayout) BendState.getSourcePoints(state).get(edge);
      if (interrupted) {
        break;
      }
      LabelLayout targetPoint = (LabelLayout) BendState.getTargetPoints(state).get(edge);
      // If no point is stored, the part's own ends are used crosswise: its target end for
      // sourcePoint and its source end for targetPoint.
      if (sourcePoint == null) {
        sourcePoint = descr.getTargetPointAbs(edge);
      }
      if (targetPoint == null) {
        targetPoint = descr.getSourcePointAbs(edge);
      }
      if (isSource) {
        // drop the points of the base edge inside the node at its source
        basePoints.removeAll(pointsInside(descr, baseEdge, baseEdge.source(),
                                      state));
        mergePoints(sourcePoint, basePoints, partPoints,
                    descr.getSourcePointAbs(baseEdge), dir, true);
        // put the points of the split part in front, in their original order
        partPoints.reverse();
        for (LabelLayout l : (Iterable<LabelLayout>) partPoints) {
          basePoints.add(0, l);
          if (interrupted) {
            break;
          }
        }
        descr.setPoints(baseEdge, basePoints);
        descr.setSourcePointAbs(baseEdge, targetPoint);
      } else {
        // drop the points of the base edge inside the node at its target
        basePoints.removeAll(pointsInside(descr, baseEdge, baseEdge.target(),
                                      state));
        mergePoints(targetPoint, basePoints, partPoints,
                    descr.getTargetPointAbs(baseEdge), dir, false);
        basePoints.addAll(partPoints);
        descr.setPoints(baseEdge, basePoints);
        descr.setTargetPointAbs(baseEdge, sourcePoint);
      }
      // The part is removed only after its points have been copied into the base edge.
      descr.removeEdge(edge);
      allEdges.next();
      if (interrupted) {
        break;
      }
    }
    // Dummy nodes are removed only after every split part has been joined and deleted.
    NodeCursor dummies = state.getDummyNodes().nodes();
    while (dummies.ok()) {
      descr.removeNode(dummies.node());
      dummies.next();
      if (interrupted) {
        break;
      }
    }
  }

  private static LabelLayout getPortPoint(GraphEdge edge,
                                          LayoutDescriptor descr,
                                          boolean isSource) {
    return isSource ? descr.getSourcePoint(edge) : descr.getTargetPoint(edge);
  }

  /** Adds the end point of a split part to the points of the base edge, projecting points onto the
   * course of the base edge where the split part runs beyond the end point in direction dir. If
   * atStart is set, the points are joined at the start of the base edge. */
  private static void mergePoints(LabelLayout endPoint,
                                  PointList basePoints,
                                  PointList partPoints,
                                  LabelLayout baseEnd,
                                  int dir,
                                  boolean atStart) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    // If the part has no points, only the end point is added. It goes at the front when joining at
    // the start and at the back otherwise.
    if (partPoints.isEmpty()) {
      if (atStart) {
        basePoints.add(0, endPoint);
      } else {
        basePoints.add(endPoint);
      }
      return;
    }

    // Reversing lets the code below always work at the tail of both lists. The reversal at the end
    // restores the order. The early return above needs no restore.
    if (atStart) {
      // work from the start of the base edge
      basePoints.reverse();
      partPoints.reverse();
    }
    trimPoints(endPoint, partPoints, dir);
    LabelLayout firstNoteworthy = (LabelLayout) partPoints.first();
    // If the base edge has no points, the end point itself serves as the previous point.
    LabelLayout previousNotable =
      basePoints.isEmpty() ? endPoint
               : (LabelLayout) basePoints.last();

    // The part's first point is only moved when the end point lies beyond it. If all three points
    // are aligned, nothing is added at all.
    if (isBeyond(firstNoteworthy, endPoint, dir)) {
      if (!isAligned(endPoint, firstNoteworthy, previousNotable,
                     dir)) {
        ArrayList<LabelLayout> removals = new ArrayList<>();
        ArrayList<LabelLayout> additions = new ArrayList<>();
        if (basePoints.isEmpty()) {
          partPoints.remove(firstNoteworthy);
          additions.add(project(firstNoteworthy, previousNotable,
                            baseEnd, dir));
        } else {
          // The first base point only sets lastSigPos: the point itself if it is before
          // firstNoteworthy, otherwise baseEnd. After that it is the base point before l.
          LabelLayout lastSigPos = null;
          for (LabelLayout l : (Iterable<LabelLayout>) basePoints) {
            if (interrupted) {
              break;
            }
            if (lastSigPos == null) {
              if (isBefore(l, firstNoteworthy, dir)) {
                lastSigPos = l;
              } else {
                lastSigPos = baseEnd;
              }
              continue;
            }
            if (isBefore(l, firstNoteworthy, dir)) {
              removals.add(lastSigPos);
            }
            if (isAfter(l, firstNoteworthy, dir)) {
              partPoints.remove(firstNoteworthy);
              additions.add(project(firstNoteworthy, lastSigPos,
                                l, dir));
              if (interrupted) {
                break;
              }
            }
            lastSigPos = l;
          }
        }
        // Additions and removals are collected during the loop and applied afterwards, so
        // basePoints is not changed while it is being iterated.
        for (LabelLayout addition : additions) {
          basePoints.add(addition);
        }
        for (LabelLayout remove : removals) {
          basePoints.remove(remove);
          if (interrupted) {
            return;
          }
        }
      }
    } else {
      basePoints.add(endPoint);
    }

    if (atStart) {
      basePoints.reverse();
      partPoints.reverse();
    }
  }

  /** whether candidate lies beyond note in direction dir */
  private static boolean isBeyond(LabelLayout note,
                                  LabelLayout candidate,
                                  int dir) {
    // Beyond means a smaller y for dir 1, a larger y for 2, a larger x for 4 and a smaller x for
    // 8. Any other dir gives false.
    return (dir == 1 && candidate.getY()
                          < note.getY())
           || (dir == 2 && candidate.getY()
                                                    > note.getY())
           || (dir == 4 && candidate.getX()
                                                    > note.getX())
           || (dir == 8 && candidate.getX()
                                                    < note.getX());
  }

  /** whether all three points share the coordinate across direction dir */
  private static boolean isAligned(LabelLayout startIsBase,
                                   LabelLayout candidate,
                                   LabelLayout lastNote,
                                   int dir) {
    // Coordinates are compared with ==, so values that differ only by rounding count as not
    // aligned.
    return (((dir == 1) || (dir == 2))
            && candidate.getX() == lastNote.getX()
            && (lastNote.getX() == startIsBase.getX()))
           || (((dir == 4) || (dir == 8))
               && candidate.getY() == lastNote.getY()
               && (lastNote.getY() == startIsBase.getY()));
  }

  /** whether note comes before candidate in direction dir */
  private static boolean isBefore(LabelLayout note,
                                  LabelLayout candidate,
                                  int dir) {
    return (dir == 1 && note.getY()
                       < candidate.getY())
           || (dir == 2 && note.getY()
                               > candidate.getY())
           || (dir == 4 && note.getX()
                              < candidate.getX())
           || (dir == 8 && note.getX()
                              > candidate.getX());
  }

  /** whether leftLabel comes after rightLabel in direction dir */
  private static boolean isAfter(LabelLayout leftLabel,
                                 LabelLayout rightLabel,
                                 int dir) {
    // This is the strict mirror of isBefore: points with the same coordinate along dir are neither
    // before nor after.
    return (dir == 1 && leftLabel.getY()
                          > rightLabel.getY())
           || (dir == 2 && leftLabel.getY()
                                                   < rightLabel.getY())
           || (dir == 4 && leftLabel.getX()
                                                   > rightLabel.getX())
           || (dir == 8 && leftLabel.getX()
                                                   < rightLabel.getX());
  }

  /** Projects movedLabel onto the line through left and right, keeping its x coordinate for the
   * directions 4 and 8 and its y coordinate for the directions 1 and 2. */
  private static LabelLayout project(LabelLayout movedLabel,
                                     LabelLayout left,
                                     LabelLayout right,
                                     int dir) {
    // Every dir other than 1 and 2 takes this branch. For example, with left (0,0), right (10,5)
    // and x 4: m is 0.5, b is 2, giving (4,2).
    if (dir != 1 && dir != 2) {
      if (right.getY() != left.getY()) {
        double m
          = (right.getY()
             - left.getY())
            / (right.getX()
               - left.getX());
        double b = left.y + m * movedLabel.x - m * left.x;
        return new LabelLayout(movedLabel.x, b);
      }
      return new LabelLayout(movedLabel.x, right.getY());
    }

    // For example, with left (0,0), right (10,5) and y 2: m is 0.5, a is 4, giving (4,2).
    if (right.getX() != left.getX()) {
      double m
        = (right.getY()
           - left.getY())
          / (right.getX()
             - left.getX());
      double a = (movedLabel.y
                         - left.y
                         + (m * left.x)) / m;
      return new LabelLayout(a,
                             movedLabel.y);
    }
    return new LabelLayout(right.getX(), movedLabel.y);
  }

  /** Drops all points after the first one that lies beyond moved in direction dir and puts a point
   * level with moved in front. */
  private static void trimPoints(LabelLayout moved,
                                 PointList points, int dir) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    PointList dropped = new PointList();
    LabelLayout levelPoint = null;
    boolean aligned = false;
    // Example for dir 2 with moved (5,10) and points (0,20),(0,8),(0,3): the trigger is (0,8), so
    // the result is (5,8),(0,20),(0,8).
    NodeComparator cell = points.firstCell();
    while (cell != null) {
      LabelLayout point = (LabelLayout) cell.getInfo();
      if (interrupted) {
        break;
      }
      if (aligned) {
        dropped.add(point);
      } else if ((dir == 1 && point.getY() > moved.getY())
                 || (dir == 2 && point.getY() < moved.getY())) {
        levelPoint = new LabelLayout(moved.x, point.y);
        aligned = true;
      } else if ((dir == 8 && point.getX() > moved.getX())
                 || (dir == 4 && point.getX() < moved.getX())) {
        levelPoint = new LabelLayout(point.x, moved.y);
        aligned = true;
      }
      cell = cell.succ();
    }
    // The points are removed after the walk, so no cell is unlinked while the cells are being
    // walked. If nothing triggers, the list is left unchanged.
    if (aligned) {
      for (LabelLayout o : (Iterable<LabelLayout>) dropped) {
        points.remove(o);
        if (interrupted) {
          return;
        }
      }
      points.add(0, levelPoint);
    }
  }

  /** Returns the points of the edge that lie inside the bounds of the node the state maps the given node to. */
  private static List pointsInside(LayoutDescriptor descr, GraphEdge edge,
                                   Node node,
                                   BendState state) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    List inside = new ArrayList();
    // Uses the bounds of the node the state maps to, not those of the given node.
    Rect2D routingBox = descr.getBounds(state.getBox(node));
    PointList points = descr.getPointList(edge);
    for (LabelLayout point : (Iterable<LabelLayout>) points) {
      if (!routingBox.contains(point)) {
        continue;
      }
      inside.add(point);
      if (interrupted) {
        break;
      }
    }
    return inside;
  }

  /**
   * Half the distance between the bounds of the two nodes, divided by the square root of two.
   */
  private static double computeSpacing(LayoutDescriptor store,
                                       Node node1,
                                       Node node2) {
    // For example, a distance of 20 gives 20 * 0.5 / 1.414, about 7.07.
    return LayoutGeometry.distance(store.getBounds(node1),
                                   store.getBounds(node2))
           * 0.5
           / SQRT2;
  }

  /** Creates the placement of a port from its constraint. A fixed constraint keeps the stored or the
   * current location of the port.
   * @return {@code null} if there is no constraint
   */
  private static PortPlacement createPlacement(PortConstraint config,
                                               LayoutDescriptor descr,
                                               GraphEdge edge,
                                               boolean isSource,
                                               BendState state) {
    if (config == null) {
      return null;
    }
    if (config.isFixed()) {
      GraphEdgeMap storedPoints = isSource
                                      ? BendState.getSourcePoints(state)
                                      : BendState.getTargetPoints(state);
      LabelLayout bend = null;
      // A point stored in the state is preferred. After an interruption, the descriptor's current
      // point is used instead.
      if (storedPoints.get(edge) != null) {
        bend = (LabelLayout) storedPoints.get(edge);
        if (LayoutDescriptor.interrupted) {
          bend = isSource
                            ? descr.getSourcePoint(edge)
                            : descr.getTargetPoint(edge);
        }
      } else {
        bend = isSource
                          ? descr.getSourcePoint(edge)
                          : descr.getTargetPoint(edge);
      }
      return PortPlacement.create(bend.getX(),
                                  bend.getY(), config.getSide());
    }
    return PortPlacement.fromConstraint(config);
  }

  /** Returns the edges at the node, sorted by the points where they cross the node's boundary. */
  private EdgeList sortedEdges(Node node, LayoutDescriptor
                                   descr) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    GraphEdgeMap borderPoints
      = Maps.newEdgeMap();
    EdgeCursor edges = node.edges();
    while (edges.ok()) {
      GraphEdge edge = edges.edge();
      // The border point can be null when the path never crosses the node border; it is stored as
      // it is.
      borderPoints.set(edge, getBorderPoint(edge, descr,
                                  edge.source()
                                  == node));
      edges.next();
      if (interrupted) {
        break;
      }
    }
    EdgeList incident = new EdgeList(node.edges());
    incident.sort(new LayoutNode(descr.getBounds(node), borderPoints,
                                 null));
    return incident;
  }

  /** Returns the first point where the path of the edge crosses the boundary of its source or target
   * node, or {@code null} if there is none. */
  private static LabelLayout getBorderPoint(GraphEdge edge,
                                            LayoutDescriptor descr,
                                            boolean isSource) {
    final boolean interrupted = LayoutDescriptor.interrupted;
    // For the target, the path is reversed so that segments are walked starting from the target
    // end.
    Route path = isSource
                       ? descr.getPath(edge)
                       : descr.getPath(edge).reversed();
    Rect2D region = isSource
                               ? descr.getBounds(edge.source())
                               : descr.getBounds(edge.target());
    LabelLayout topLeft = new LabelLayout(region.getX(),
                                          region.getY());
    LabelLayout topRight = new LabelLayout(region.getX() + region.getWidth(),
                                           region.getY());
    LabelLayout bottomRight = new LabelLayout(region.getX() + region.getWidth(),
                                              region.getY()
                                              + region.getHeight());
    LabelLayout bottomLeft = new LabelLayout(region.getX(),
                                             region.getY()
                                             + region.getHeight());
    GraphItemCursor segments = path.segments();
    while (segments.ok()) {
      GraphItem item = segments.segment();
      // Sides are tested top, right, bottom, left, and the first hit wins. A corner therefore
      // counts for the first side that is tested.
      if (item.intersects(region)) {
        LabelLayout localLL = intersectionPoint(item,
                                                new GraphItem(topLeft, topRight));
        if (localLL != null) {
          return localLL;
        }
        localLL = intersectionPoint(item,
                                    new GraphItem(topRight, bottomRight));
        if (localLL != null) {
          return localLL;
        }
        localLL = intersectionPoint(item,
                                    new GraphItem(bottomRight, bottomLeft));
        if (localLL != null) {
          return localLL;
        }
        localLL = intersectionPoint(item,
                                    new GraphItem(bottomLeft, topLeft));
        if (localLL != null) {
          return localLL;
        }
      }
      segments.next();
      if (interrupted) {
        break;
      }
    }
    return null;
  }

  /** Gives back the intersection of two line segments, preferring the end points of the first */
  private static LabelLayout intersectionPoint(GraphItem item1, GraphItem item2) {
    // An end point of the segment that lies on the side is returned as it is, not recomputed.
    LabelLayout candidate = item1.getFirst();
    if (item2.contains(candidate)) {
      return candidate;
    }
    candidate = item1.getSecond();
    if (item2.contains(candidate)) {
      return candidate;
    }
    return GraphItem.intersection(item1, item2);
  }

  private static PortPlacement computePort(GraphEdge edge,
                                           LayoutDescriptor descr,
                                           BendContext context,
                                           boolean isSource,
                                           BendState state) {
    return BendContext.createPort(context, edge, isSource, descr,
                                  state);
  }

  /** Moves the port of the edge at the given node as the placement demands.
   * @param isSource whether the port at the source of the edge is moved
   */
  private static void applyPlacement(GraphEdge edge,
                                     Node node,
                                     PortPlacement result,
                                     LayoutDescriptor descr,
                                     boolean isSource) {
    if (result == null) {
      return;
    }
    // Sides are tried in the order 1, 2, 8, 4, so only the first matching side counts. A port on
    // side 1 of a node 20 high gets y -10.
    Size2D boxSize = descr.getSize(node);
    LabelLayout port = getPortPoint(edge, descr, isSource);
    // sides: 1 top, 2 bottom, 8 left, 4 right
    if (result.isFixed()) {
      port = new LabelLayout(result.getX(), result.getY());
    } else if (result.hasSide(1)) {
      port = new LabelLayout(port.getX(),
                             -0.5 * boxSize.getHeight());
    } else if (result.hasSide(2)) {
      port = new LabelLayout(port.getX(),
                             0.5 * boxSize.getHeight());
    } else if (result.hasSide(8)) {
      port = new LabelLayout(-0.5 * boxSize.getWidth(),
                             port.getY());
    } else if (result.hasSide(4)) {
      port = new LabelLayout(0.5 * boxSize.getWidth(),
                             port.getY());
    }
    if (isSource) {
      descr.setSourcePoint(edge, port);
    } else {
      descr.setTargetPoint(edge, port);
    }
  }

  // Returns the layouter that routes the edges marked for routing.
  private Layouter getDelegate() {
    return delegate;
  }

  // Sets the layouter that routes the edges marked for routing.
  private void setDelegate(Layouter layouter) {
    delegate = layouter;
  }

  // Returns the key under which the port provider is registered while the delegate runs.
  private Object getPortKey() {
    return portKey;
  }

  // Sets the key under which the port provider is registered while the delegate runs.
  private void setPortKey(Object key) {
    portKey = key;
  }

  // Returns whether edges are split, rerouted and joined. Disabled by default.
  public boolean isEnabled() {
    return enabled;
  }

  // Specifies whether edges are split, rerouted and joined.
  public void setEnabled(boolean enable) {
    enabled = enable;
  }

  /**
   * An empty context is used when there is no provider or no data for the node.
   */
  private static BendContext createContext(DataProvider dp,
                                           Node node) {
    if (dp != null) {
      PortData pd = (PortData) dp.get(node);
      if (pd != null) {
        return new BendContext(pd.getConstraints(), null);
      }
    }
    return new BendContext();
  }

  /**
   * Package-visible entry points to the private helpers, with the same behaviour.
   */
  static LabelLayout portPoint(GraphEdge edge, LayoutDescriptor descr, boolean isSource) {
    return getPortPoint(edge, descr, isSource);
  }

  static PortPlacement placementFor(PortConstraint config,
                                    LayoutDescriptor descr,
                                    GraphEdge edge,
                                    boolean isSource,
                                    BendState state) {
    return createPlacement(config, descr, edge, isSource, state);
  }

  static double spacing(LayoutDescriptor store, Node node1, Node node2) {
    return computeSpacing(store, node1, node2);
  }

  static void placePort(GraphEdge edge,
                        Node node,
                        PortPlacement result,
                        LayoutDescriptor descr,
                        boolean isSource) {
    applyPlacement(edge, node, result, descr, isSource);
  }
}
