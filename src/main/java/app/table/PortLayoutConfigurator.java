/*
 * Prepares a graph for a layout run and later undoes that preparation. configure can pin edge ends
 * to their ports through port constraints (symmetric mode) and group edges that share a port, then
 * registers an IdentityProvider under dpKey. applyConfiguration removes that key, copies edge
 * ports back onto their NodeLabel ports, and reinstates the providers that were displaced. The
 * saved provider fields and the two flags carry state between the calls, so applyConfiguration
 * belongs after configure on the same graph.
 */
package app.table;

import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphEdge;
import app.graph.NodeCursor;
import app.layout.LayoutHandler;
import app.layout.PortConstraint;
import app.layout.PortConstraintKeys;
import app.table.support.NodeMatcher;
import java.util.Iterator;

public class PortLayoutConfigurator {
  /**
   * configure registers the IdentityProvider under this key, and applyConfiguration removes it.
   */
  public static final Object dpKey = "y.view.NodePortLayoutConfigurator#EDGE2D_DPKEY";

  private boolean portsEnabled = true;
  private boolean symmetric;
  private boolean labelsEnabled = true;
  /**
   * These hold the providers displaced from the port constraint keys by assignEdgeSides;
   * assignBendPorts puts them back.
   */
  private DataProvider savedSourceConstraints;
  private DataProvider savedTargetConstraints;
  /**
   * These hold the providers displaced from the group keys by applyPortPlacement; restorePortEdges
   * puts them back.
   */
  private DataProvider savedSourceGroups;
  private DataProvider savedTargetGroups;
  /**
   * Set when some port had more than one incoming or outgoing edge; it gates restorePortEdges.
   */
  private boolean restoreNeeded;
  /**
   * Set when assignEdgeSides stored any constraint; assignBendPorts does nothing without it.
   */
  private boolean constraintsInstalled;

  private static final NodeRealizer defaultData = createDefaultData();

  public boolean getSymmetric() {
    return symmetric;
  }

  public void setSymmetric(boolean symmetric) {
    this.symmetric = symmetric;
  }

  public boolean getPortsEnabled() {
    return portsEnabled;
  }

  public void setPortsEnabled(boolean portsEnabled) {
    this.portsEnabled = portsEnabled;
  }

  public boolean getLabelsEnabled() {
    return labelsEnabled;
  }

  public void setLabelsEnabled(boolean labelsEnabled) {
    this.labelsEnabled = labelsEnabled;
  }

  /**
   * applyConfiguration reads the same two getters again, so the flags should not change between
   * the two calls.
   */
  public void configure(GraphModel graph) {
    if (getSymmetric()) assignEdgeSides(graph);
    if (getPortsEnabled()) applyPortPlacement(graph);
    registerDataProvider(graph);
  }

  /**
   * Removing first means a repeated configure replaces the earlier provider.
   */
  private void registerDataProvider(GraphModel graph) {
    IdentityProvider provider = new IdentityProvider(this);
    graph.removeDataProvider(dpKey);
    graph.addDataProvider(dpKey, provider);
  }

  /**
   * Groups edges by shared port. Each edge into a port that has at least two incoming edges maps
   * to that port in targetMap, and outgoing edges likewise go in sourceMap. Example: a port with
   * in-edges a and b and one out-edge c puts a and b in targetMap and leaves c unmapped.
   */
  protected void applyPortPlacement(GraphModel graph) {
    boolean debugMode = NodeRealizer.debugMode;
    EdgeMap sourceMap = graph.createEdgeMap();
    EdgeMap targetMap = graph.createEdgeMap();
    restoreNeeded = false;
    NodeCursor nodes = graph.nodes();

    int result;
    while (true) {
      if (!nodes.ok()) {
        // One grouped port anywhere in the graph is enough to install both maps.
        result = restoreNeeded ? 1 : 0;
        break;
      }
      NodeRealizer realizer = graph.getNodeRealizer(nodes.node());
      // result briefly holds the port count; it only carries the verdict once the cursor is
      // exhausted.
      result = realizer.portCount();
      if (!debugMode) {
        if (result > 0) {
          Iterator ports = realizer.ports();

          while (ports.hasNext()) {
            NodeLabel port = (NodeLabel) ports.next();
            EdgeCursor inEdges = port.inEdges();
            int inCount = inEdges.size();
            if (inCount > 1) {
              do {
                // restoreNeeded is set only after every edge of this port has been mapped.
                if (!inEdges.ok()) {
                  restoreNeeded = true;
                  break;
                }

                targetMap.set(inEdges.edge(), port);
                inEdges.next();
              } while (!debugMode);
            }

            EdgeCursor outEdges = port.outEdges();
            if (outEdges.size() > 1) {
              do {
                if (!outEdges.ok()) {
                  restoreNeeded = true;
                  break;
                }

                sourceMap.set(outEdges.edge(), port);
                outEdges.next();
              } while (!debugMode);
            }
          }
        }

        nodes.next();
        continue;
      }

      break;
    }

    // Providers already under the group keys are kept in the saved group fields for
    // restorePortEdges. When nothing was grouped, both maps are disposed at once.
    if (result != 0) {
      Object sourceKey = PortConstraintKeys.SOURCE_GROUP_KEY;
      savedSourceGroups = graph.getDataProvider(sourceKey);
      if (savedSourceGroups != null) graph.removeDataProvider(sourceKey);

      graph.addDataProvider(sourceKey, sourceMap);
      Object targetKey = PortConstraintKeys.TARGET_GROUP_KEY;
      savedTargetGroups = graph.getDataProvider(targetKey);
      if (savedTargetGroups != null) graph.removeDataProvider(targetKey);

      graph.addDataProvider(targetKey, targetMap);
    } else {
      graph.disposeEdgeMap(sourceMap);
      graph.disposeEdgeMap(targetMap);
    }
  }

  /**
   * Stores a port constraint for each edge end that is attached to a port, using the side from
   * computeSnapSide. Normally the end also gets a fresh port from NodeLabel.createPort, and the
   * constraint is created with true, which hasPortValue treats as strong. When labels are disabled
   * and the node matcher accepts the end node, only PortConstraint.create(side) is stored and the
   * edge's port is left as it is.
   */
  protected void assignEdgeSides(GraphModel graph) {
    boolean debugMode = NodeRealizer.debugMode;
    EdgeMap sourceMap = graph.createEdgeMap();
    EdgeMap targetMap = graph.createEdgeMap();
    boolean changed = false;
    NodeMatcher matcher = graph.getNodeMatcher();
    boolean hasMatcher = matcher != null;
    boolean labelsDisabled = !getLabelsEnabled();
    EdgeCursor edges = graph.edges();

    Object sourceKey;
    while (true) {
      if (!edges.ok()) {
        // Without any stored constraint, both maps are disposed and no key is touched.
        constraintsInstalled = changed;
        if (!changed) {
          graph.disposeEdgeMap(sourceMap);
          graph.disposeEdgeMap(targetMap);
          return;
        }

        // Inside the loop sourceKey holds the last source port found; it becomes the constraint
        // key only here.
        sourceKey = PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY;
        break;
      }

      GraphEdge edge = edges.edge();
      NodeLabel sourcePort = NodeLabel.find(graph, edge, true);
      sourceKey = sourcePort;
      if (debugMode) break;

      if (sourcePort != null) {
        if (labelsDisabled && hasMatcher && matcher.matches(edge.source())) {
          sourceMap.set(edge, PortConstraint.create(computeSnapSide(sourcePort)));
          if (debugMode) {
            graph.getEdgeElement(edge).setSourcePort(NodeLabel.createPort(sourcePort));
            sourceMap.set(edge, PortConstraint.create(computeSnapSide(sourcePort), true));
          }
        } else {
          graph.getEdgeElement(edge).setSourcePort(NodeLabel.createPort(sourcePort));
          sourceMap.set(edge, PortConstraint.create(computeSnapSide(sourcePort), true));
        }

        changed = true;
      }

      NodeLabel targetPort = NodeLabel.find(graph, edge, false);
      if (targetPort != null) {
        if (labelsDisabled && hasMatcher && matcher.matches(edge.target())) {
          targetMap.set(edge, PortConstraint.create(computeSnapSide(targetPort)));
          if (debugMode) {
            graph.getEdgeElement(edge).setTargetPort(NodeLabel.createPort(targetPort));
            targetMap.set(edge, PortConstraint.create(computeSnapSide(targetPort), true));
          }
        } else {
          graph.getEdgeElement(edge).setTargetPort(NodeLabel.createPort(targetPort));
          targetMap.set(edge, PortConstraint.create(computeSnapSide(targetPort), true));
        }

        changed = true;
      }

      edges.next();
    }

    // Providers already under the constraint keys are kept in the saved constraint fields for
    // assignBendPorts to restore.
    savedSourceConstraints = graph.getDataProvider(sourceKey);
    if (savedSourceConstraints != null) graph.removeDataProvider(sourceKey);

    graph.addDataProvider(sourceKey, sourceMap);
    Object targetKey = PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY;
    savedTargetConstraints = graph.getDataProvider(targetKey);
    if (savedTargetConstraints != null) graph.removeDataProvider(targetKey);

    graph.addDataProvider(targetKey, targetMap);
  }

  // Returns 0 if the port lies in the central area of its node, otherwise the
  // nearest side: 1 top, 2 bottom, 8 left, 4 right.
  protected byte computeSnapSide(NodeLabel port) {
    LabelLayout location = port.getLocation();
    NodeRealizer realizer = port.getRealizer();
    double centerX = realizer.getCenterX();
    double centerY = realizer.getCenterY();
    double width = realizer.getWidth();
    double height = realizer.getHeight();
    // The central area is the middle half of each dimension. For a node 100 wide centered at x=50,
    // x from 25 to 75 counts as central, and y works the same way.
    double marginX = 0.25 * width;
    double marginY = 0.25 * height;
    if (centerX - marginX <= location.getX() && location.getX() <= centerX + marginX
        && centerY - marginY <= location.getY() && location.getY() <= centerY + marginY)
      return 0;
    byte side = 0;
    double best = Double.POSITIVE_INFINITY;
    double x = realizer.getX();
    double y = realizer.getY();
    double distance = Math.abs(y - location.getY());
    // Sides are tried as top, bottom, left, right with a strict comparison, so on a tie the
    // earlier side wins. Example: for a node at (0,0), 100x40, a port at (10,0) gives distances 0,
    // 40, 10 and 90, so the result is 1.
    if (best > distance) {
      side = 1;
      best = distance;
    }

    distance = Math.abs(y + height - location.getY());
    if (best > distance) {
      side = 2;
      best = distance;
    }

    distance = Math.abs(x - location.getX());
    if (best > distance) {
      side = 8;
      best = distance;
    }

    distance = Math.abs(x + width - location.getX());
    if (best > distance) side = 4;
    return side;
  }

  /**
   * Steps undo configure in reverse: dpKey goes first, then the constraint step (symmetric) or a
   * per-port copy, and group providers last.
   */
  public void applyConfiguration(GraphModel graph) {
    clearDpKey(graph);
    if (getSymmetric()) {
      assignBendPorts(graph);
      if (NodeRealizer.debugMode) processEdgeBends(graph);
    } else
      processEdgeBends(graph);

    if (getPortsEnabled()) restorePortEdges(graph);
  }

  private void clearDpKey(GraphModel graph) {
    graph.removeDataProvider(dpKey);
  }

  /**
   * Works only if applyPortPlacement installed its maps. It removes whatever now sits under each
   * group key, disposes it if it is an EdgeMap, and then reinstates the saved provider and clears
   * the field.
   */
  protected void restorePortEdges(GraphModel graph) {
    if (restoreNeeded) {
      Object sourceKey = PortConstraintKeys.SOURCE_GROUP_KEY;
      DataProvider sourceProvider = graph.getDataProvider(sourceKey);
      if (sourceProvider != null) {
        graph.removeDataProvider(sourceKey);
        if (sourceProvider instanceof EdgeMap) {
          graph.disposeEdgeMap((EdgeMap) sourceProvider);
        }
      }

      if (savedSourceGroups != null) {
        graph.addDataProvider(sourceKey, savedSourceGroups);
        savedSourceGroups = null;
      }

      Object targetKey = PortConstraintKeys.TARGET_GROUP_KEY;
      DataProvider targetProvider = graph.getDataProvider(targetKey);
      if (targetProvider != null) {
        graph.removeDataProvider(targetKey);
        if (targetProvider instanceof EdgeMap) {
          graph.disposeEdgeMap((EdgeMap) targetProvider);
        }
      }

      if (savedTargetGroups != null) {
        graph.addDataProvider(targetKey, savedTargetGroups);
        savedTargetGroups = null;
      }
    }

  }

  /**
   * For each edge end at a port, a strong constraint gives the edge a fresh port from
   * NodeLabel.createPort. Otherwise the edge's current port is copied onto the NodeLabel. After
   * that, the constraint providers are removed and disposed if they are EdgeMaps, and the saved
   * ones are reinstated.
   */
  protected void assignBendPorts(GraphModel graph) {
    boolean debugMode = NodeRealizer.debugMode;
    if (constraintsInstalled) {
      DataProvider sourceProvider = graph.getDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY);
      DataProvider targetProvider = graph.getDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY);
      EdgeCursor edges = graph.edges();

      Object sourceKey;
      while (true) {
        if (!edges.ok()) {
          // As in assignEdgeSides, sourceKey becomes the constraint key only after the loop.
          sourceKey = PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY;
          break;
        }

        GraphEdge edge = edges.edge();
        NodeElement element = graph.getEdgeElement(edge);
        NodeLabel sourcePort = NodeLabel.find(graph, edge, true);
        sourceKey = sourcePort;
        if (debugMode) break;

        if (sourcePort != null) {
          if (hasPortValue(sourceProvider, edge)) {
            element.setSourcePort(NodeLabel.createPort(sourcePort));
            if (debugMode) NodeLabel.assignPort(sourcePort, element.getSourcePort());
          } else {
            NodeLabel.assignPort(sourcePort, element.getSourcePort());
          }
        }

        NodeLabel targetPort = NodeLabel.find(graph, edge, false);
        if (targetPort != null) {
          if (hasPortValue(targetProvider, edge)) {
            element.setTargetPort(NodeLabel.createPort(targetPort));
            if (debugMode) NodeLabel.assignPort(targetPort, element.getTargetPort());
          } else
            NodeLabel.assignPort(targetPort, element.getTargetPort());
        }

        edges.next();
      }

      if (sourceProvider != null) {
        graph.removeDataProvider(sourceKey);
        if (sourceProvider instanceof EdgeMap) graph.disposeEdgeMap((EdgeMap) sourceProvider);
      }

      if (savedSourceConstraints != null) {
        graph.addDataProvider(sourceKey, savedSourceConstraints);
        savedSourceConstraints = null;
      }

      Object targetKey = PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY;
      if (targetProvider != null) {
        graph.removeDataProvider(targetKey);
        if (targetProvider instanceof EdgeMap) graph.disposeEdgeMap((EdgeMap) targetProvider);
        if (savedTargetConstraints != null) {
          graph.addDataProvider(targetKey, savedTargetConstraints);
          savedTargetConstraints = null;
        }
      }
    }

  }

  /**
   * Visits every port of every node that has ports, and lets processBend copy one attached edge's
   * port onto it.
   */
  protected void processEdgeBends(GraphModel graph) {
    boolean debugMode = NodeRealizer.debugMode;
    NodeCursor nodes = graph.nodes();

    while (true) {
      if (!nodes.ok()) return;
      NodeRealizer realizer = graph.getNodeRealizer(nodes.node());
      if (realizer.portCount() > 0) {
        Iterator ports = realizer.ports();

        do {
          if (!ports.hasNext()) break;
          NodeLabel port = (NodeLabel) ports.next();
          processBend(graph, port);
          if (debugMode) return;
        } while (!debugMode);
      }

      nodes.next();
      if (debugMode) return;
    }
  }

  /**
   * Picks the last non-self-loop edge at the port, or the last self-loop when every edge loops. If
   * the port is that edge's source end, the target side is not checked. A port with no edges is
   * left untouched.
   */
  private void processBend(GraphModel graph, NodeLabel port) {
    boolean debugMode = NodeRealizer.debugMode;
    EdgeCursor edges = port.edges();
    if (edges.ok()) {
      GraphEdge selfLoop = null;
      GraphEdge regular = null;
      GraphEdge chosen;

      while (true) {
        if (!edges.ok()) {
          chosen = regular;
          break;
        }

        GraphEdge edge = edges.edge();
        chosen = edge;
        if (debugMode) break;
        if (edge.isSelfLoop())
          selfLoop = edge;
        else
          regular = edge;
        edges.next();
      }

      // chosen is null only when no regular edge was seen; because the cursor started non-empty,
      // selfLoop is then set.
      NodeElement element = chosen == null ? graph.getEdgeElement(selfLoop) : graph.getEdgeElement(regular);
      if (NodeLabel.sourceOf(element) == port) {
        NodeLabel.assignPort(port, element.getSourcePort());
        if (!debugMode) return;
      }

      if (NodeLabel.targetOf(element) == port) NodeLabel.assignPort(port, element.getTargetPort());
    }

  }

  public LayoutHandler createHandler() {
    return new LayoutStrategy(this, null);
  }

  /**
   * True only for a non-null value that reports isStrong. A missing provider or a missing value
   * counts as false, and a value that is not a PortConstraint makes the cast throw.
   */
  private static boolean hasPortValue(DataProvider provider, GraphEdge edge) {
    if (provider == null)
      return false;
    else {
      Object value = provider.get(edge);
      return value == null ? false : ((PortConstraint) value).isStrong();
    }
  }

  /**
   * Builds the shared template realizer: it sits at the origin, has its fill, second fill and line
   * colors cleared and all labels removed, and gets one new NodeLabel added as a port.
   */
  private static NodeRealizer createDefaultData() {
    SimpleNodeRealizer realizer = new SimpleNodeRealizer();
    realizer.setLocation(0.0, 0.0);
    realizer.setFillColor(null);
    realizer.setLineColor(null);
    realizer.setFillColor2(null);

    while (realizer.labelCount() > 0) realizer.removeLabel(realizer.getLabel(0));

    realizer.addPort(new NodeLabel());
    return realizer;
  }

  static NodeRealizer getDefaultData() {
    return defaultData;
  }

  /**
   * Package access to the same strong-constraint test that assignBendPorts uses.
   */
  static boolean isPortValueSet(DataProvider provider, GraphEdge edge) {
    return hasPortValue(provider, edge);
  }
}
