package app.layout.tree;

import app.geom.Interval;
import app.geom.LabelLayout;
import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.NodeCursor;
import app.layout.PortConstraint;

/**
 * Node placer that places the child subtrees of a node one after another.
 * The edges to the children share a common bend point.
 */
public class TreeNodePlacer extends AbstractNodePlacer
{
  
  private NodeIntMap connector;
  private double ratio;
  private boolean mirrored;

  /**
   * Creates a new instance of TreeNodePlacer.
   */
  public TreeNodePlacer() {
    this(LayoutDefaults.DEFAULT);
  }
  
  /**
   * Creates a new instance of TreeNodePlacer with the given
   * <code>LayoutDefaults</code>.
   */
  public TreeNodePlacer(final LayoutDefaults defaults) {
    this(defaults, NodeIntMap.DEFAULT);
  }
  
  /**
   * Creates a new instance of TreeNodePlacer with the given
   * <code>LayoutDefaults</code> and the given {@link NodeIntMap} connector.
   */
  public TreeNodePlacer(final LayoutDefaults defaults, final NodeIntMap connector) {
    super(defaults);
    this.connector = connector;
    this.ratio = -1.0d; //ignore ratio by default
  }
  
  /**
   * Returns the {@link NodeIntMap} connector.
   */
  public NodeIntMap getConnector() {
    return connector;
  }
  
  /**
   * Sets the {@link NodeIntMap} connector.
   */
  public void setConnector(final NodeIntMap connector) {
    this.connector = connector;
  }
  
  /**
   * Returns the ratio value as set by {@link #setRatio(double) setRatio}
   * @see #setRatio(double)
   */
  public double getRatio() {
    return ratio;
  }
  
  /**
   * Sets the ratio. Only values in the range 0 <= value <= 1 are taken into
   * account when placing the children.
   * Default value is <tt>-1</tt>, meaning that the ratio isn't considered at
   * all.
   */
  public void setRatio(final double ratio) {
    this.ratio = ratio;
  }
  
  /**
   * Returns <tt>0</tt>.
   * Subclasses may override this method to provide another child connector.
   */
  protected byte getChildConnectorType(final Element node) {
    return 0;
  }
  
  /**
   * Returns whether the mirrored placement is used.
   */
  public boolean isMirrored() {
    return mirrored;
  }
  
  /**
   * Determines whether the mirrored placement is used.
   * The default value is <tt>false</tt>.
   */
  public void setMirrored(final boolean mirrored) {
    this.mirrored = mirrored;
  }

  /**
   * See {@link AbstractNodePlacer#placeSubtree(Element, byte)}.
   */
  protected LayoutNode placeSubtree(final Element node, final byte orientation) {
      // The flow flag is read once, so the whole placement runs under a single setting even if the
      // static field changes meanwhile.
      final boolean alternate = AbstractNodePlacer.alternateFlow;
      
      // create node layout for the subtree root
      final LayoutNode nodeLayout = createLayoutNode(node);
      
      // if the root node is a leaf then we are done
      if (node.outDegree() == 0) {
        // A leaf still gets its ports configured before it is returned.
        configureConnectors(node, orientation, nodeLayout);
        return nodeLayout;
      }
      
      // The root offset is flipped. Mirrored with offset 10 and spacing 5 gives -15, and with
      // alternateFlow that is negated again to 15. Non-mirrored, 10 simply becomes -10.
      if (mirrored) {
        nodeLayout.setOffset(-nodeLayout.getOffset() - spacing);
        if (alternate) {
          nodeLayout.setOffset(-nodeLayout.getOffset());
        }
      } else {
        nodeLayout.setOffset(-nodeLayout.getOffset());
      }

      // determine the largest ratio offset of the children, if the ratio
      // shall be observed
      double referenceHeight = 0.0d;
      // referenceHeight is the largest distance from a child's anchor to the point at fraction
      // ratio of its box width. For example, box x 0, width 40, ratio 0.5 and anchor 5 give |0 +
      // 20 - 5| = 15.
      if (isRatioValid()) {
        final NodeCursor children = node.successors();
        while (children.ok()) {
          final Element child = children.node();

          // This builds a fresh LayoutNode from the stored NodeData, not from the placed subtree
          // layout.
          final LayoutNode childNodeLayout = new LayoutNode(config, (NodeData)nodeDataMap.get(child));
          final NodeBox resizedBox = childNodeLayout.getBox();

          referenceHeight = Math.max(referenceHeight, Math.abs(resizedBox.getX() + ratio * resizedBox.getWidth() - childNodeLayout.getAnchor()));

          children.next();
          // With alternateFlow only the first child is measured.
          if (alternate) {
            break;
          }
        }
      }
      
      // initialization
      // --------------
      final Interval vPos = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, 0.0d);
      // The value of hPos starts at referenceHeight + spacing, so every child is placed against
      // the same reference.
      final Interval hPos = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, referenceHeight + spacing);
      LayoutNode firstChild = null;
      LayoutNode lastChild = null;
      
      // place subtrees
      // --------------
      final EdgeCursor outEdges = node.outEdges();
      LayoutNode updated;
      while (true) {
        if (outEdges.ok()) {
          // create node layout
          final LayoutNode childNodeLayout = getSubtreeLayout(outEdges.edge().target());
          updated = firstChild;
          if (alternate) {
            break;
          }
          // firstChild keeps the first placed child and lastChild the most recent one. Both feed
          // the extent computed after placement.
          if (updated == null)
            firstChild = childNodeLayout;
          lastChild = childNodeLayout;
          
          // place node horizontally
          double rightOffset = 0.0d;
          if (isRatioValid()) {
            final NodeBox box = childNodeLayout.getBox();
            // For example, width 40, ratio 0.25, box x 2 and anchor 5 give 10 + (2 - 5) = 7, so
            // the child is placed at -7.
            rightOffset = box.getWidth() * ratio + (box.getX() - childNodeLayout.getAnchor());
          }
          childNodeLayout.placeAt(hPos, -rightOffset);
          
          // place node vertically
          final double distance = childNodeLayout.getY();
          childNodeLayout.getSide(3).insert(0.0d, distance, childNodeLayout.getX());

          // update bounds
          final Interval bounds = vPos.copy(false, false);
          // The bounds are widened by spacing on both ends, so the child keeps that distance from
          // the children placed before it.
          bounds.extend(spacing, spacing, true);
          childNodeLayout.fitInto(bounds, spacing);
          // vPos must grow and absorb this child before the next iteration, or the next child
          // would not see it when fitting.
          vPos.add(0.0d, distance, childNodeLayout.getX());
          childNodeLayout.extendRight(vPos);
          childNodeLayout.update();
          
          outEdges.next();
          if (!alternate) {
            continue;
          }
        }

        // Marked nodes are routed with NodeIntMap.MARKED instead of the configured connector.
        if (LayoutContext.isMarked(node, graph)) {
          NodeIntMap.MARKED.route(nodeLayout, this.orientation, spacing);
          if (alternate) {
            connector.route(nodeLayout, this.orientation, spacing);
          }
        } else {
          // use the configured connector
          connector.route(nodeLayout, this.orientation, spacing);
        }
        // Once all children are placed, the root layout is the one refreshed below.
        updated = nodeLayout;
        break;
      }

      updated.update();
      
      // hPos is reset to value 0 before the shift for the child edges is derived from it.
      hPos.set(-Double.MAX_VALUE, Double.MAX_VALUE, 0.0d);

      Shift shift = null;
      if (mirrored) {
        shift = new Shift(new LabelLayout(0.0d, hPos.getValue()));
      } else {
        // The shared bend is raised by half the root height, so a height of 30 moves it from 0 to
        // -15.
        shift = new Shift(new LabelLayout(0.0d, hPos.getValue() - nodeLayout.getBounds().getHeight() / 2.0d));
      }

      // route the edges to the children
      final EdgeCursor ec = node.outEdges();
      while (true) {
        if (ec.ok()) {
          final GraphEdge e = ec.edge();
          final Element suc = e.target();
          final EdgeLayout el = getEdgeLayout(e, getSubtreeLayout(suc));
          // Every child edge receives the same Shift instance, which gives them the common bend
          // point.
          el.setShift(shift);
          el.setSourceMode(1);
          el.setTargetMode(0);
          el.apply();
          ec.next();
          if (alternate) {
            break;
          }
          continue;
        }
        // The root layout is finished only after every child edge has been applied.
        nodeLayout.finish(this.orientation);
        break;
      }
      
      // The extent is set only if at least one child was placed. It spans from the smaller of the
      // root minX and the first child x to the larger of the root maxX and the last child x.
      if (firstChild != null) {
        final Interval extent = new Interval(Math.min(nodeLayout.getMinX(), firstChild.getX()),
                                         Math.max(nodeLayout.getMaxX(), lastChild.getX()),
                                         firstChild.getY());
        nodeLayout.setExtent(extent);
      }
      
      configureConnectors(node, orientation, nodeLayout);
      return nodeLayout;
  }

  /**
   * Returns true if the ratio is in the range [0, 1], false otherwise.
   */
  private boolean isRatioValid() {
    // Both bounds are inclusive. NaN fails both comparisons, so it counts as invalid.
    return ratio >= 0d && ratio <= 1.0d;
  }
  
  /**
   * Configures the connector positions of the placed node layout according to
   * the orientation and the port constraint of the node.
   */
  private void configureConnectors(final Element node, final byte orientation, final LayoutNode nodeLayout) {
    final boolean alternate = AbstractNodePlacer.alternateFlow;
    // A node without a graph returns here, so its ports are not updated.
    if (node.getGraph() == null) return;
      PortConstraint pc = getPortConstraint(node);
      final PortPlacer pp = createPortPlacer(node, nodeLayout);
      // Without alternateFlow, each orientation aligns ports for its side, applies them, updates
      // ports and returns. With alternateFlow, the cases fall through into the later orientations.
      switch(orientation) {
        case NodePlacer.FIRST:
          switch (pc.getSide()) {
            default:
              // For any other side, FIRST aligns nothing and only applyFirst runs.
              if (!alternate) break;
            case 4:
              pp.alignTop(0, true);
              if (!alternate) break;
            case 2:
              pp.alignBottom(0, true);
              pp.alignRight(0, true);
              if (!alternate) break;
            case 8:
              pp.alignRight(0, true);
          }
          pp.applyFirst(1);
          if (!alternate) {
            nodeLayout.updatePorts();
            return;
          }
        
        case NodePlacer.SECOND:
          switch (pc.getSide()) {
            default:
              pp.alignLeft(1, true);
              if (!alternate) break;
            case 4:
              pp.alignTop(0, true);
              pp.alignLeft(1, true);
              if (!alternate) break;
            case 2:
              pp.alignBottom(0, true);
              pp.alignRight(0, true);
              pp.alignLeft(1, true);
              if (!alternate) break;
            case 8:
              pp.alignRight(0, true);
              pp.alignLeft(1, true);
          }
          pp.applySecond(1);
          if (!alternate) {
            nodeLayout.updatePorts();
            return;
          }
        
        case NodePlacer.THIRD:
          switch(pc.getSide()) {
            case 1:
              pp.alignLeft(0, true);
              pp.alignRight(1, true);
              if (!alternate) break;
            case 4:
              pp.alignTop(0, true);
              pp.alignLeft(0, true);
              pp.alignRight(1, true);
              if (!alternate) break;
            case 2:
              pp.alignBottom(0, true);
              pp.alignRight(1, true);
              if (!alternate) break;
            default:
              pp.alignRight(1, true);
          }
          pp.applyThird(1);
          if (!alternate) {
            nodeLayout.updatePorts();
            return;
          }
        
        case NodePlacer.FOURTH:
          switch(pc.getSide()) {
            case 1:
              pp.alignLeft(0, true);
              if (!alternate) break;
            case 4:
              pp.alignTop(0, true);
              pp.alignLeft(1, true);
              if (!alternate) break;
            case 2:
              pp.alignBottom(0, true);
              // This case always breaks, whatever the flow.
              break;
            default:
          }
          pp.applyFourth(1);
          nodeLayout.updatePorts();
          return;

        // Orientations outside FIRST..FOURTH, such as ANY or UNDEFINED, only update the ports.
        default:
          nodeLayout.updatePorts();
          return;
      }
  }
}
