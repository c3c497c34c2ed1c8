/*
 * Places a parent's children in rows below it and then places the parent over them. The row of
 * each child is read as an int from a graph data provider. layoutNode sorts the out-edges, and a
 * first pass lines up the children left to right within each row and stacks the rows downward.
 * gridPlacer then places the parent, and a second pass builds every edge from three shifts and
 * fixed bends. Without a provider under gridDataKey, a DefaultRowProvider is used.
 */
package app.layout.tree;

import app.geom.Interval;
import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.PortConstraint;
import java.util.Comparator;

public class GridTreeLayouter extends AbstractNodePlacer {
    /**
     * Key under which layoutNode looks up the per-child row index provider on the node's graph.
     */
    public static final Object gridDataKey;
    /**
     * Places the parent layout node between the two passes of layoutNode, with the current
     * orientation and the full spacing.
     */
    private NodeIntMap gridPlacer;

    static {
        gridDataKey = "y.layout.tree.GridNodePlacer.GRID_DPKEY";
    }

    public GridTreeLayouter() {
        this(LayoutDefaults.STANDARD);
    }

    public GridTreeLayouter(LayoutDefaults defaults) {
        this(defaults, NodeIntMap.GRID_DEFAULT);
    }

    public GridTreeLayouter(LayoutDefaults defaults, NodeIntMap gridPlacer) {
        super(defaults);
        this.gridPlacer = gridPlacer;
    }

    protected byte getLayerOffset(Element node) {
        return FIRST;
    }

    protected LayoutNode layoutNode(Element node, byte layerOffset) {
        LayoutNode nodeNode = createLayoutNode(node);
        if (node.outDegree() == 0) {
            applyPortConstraints(node, layerOffset, nodeNode);
            return nodeNode;
        }
        DataProvider gridProvider = node.getGraph().getDataProvider(gridDataKey);
        if (gridProvider == null) {
            gridProvider = new DefaultRowProvider(null);
        }
        // Both loops below walk the out-edges in this sorted order and start a new row only when
        // the row index rises above the previous one, so the rows follow how RowComparator orders
        // them.
        node.sortOutEdges(new RowComparator(this, gridProvider));
        double maxChildY = -Double.MAX_VALUE;
        // Moves the parent up by its own max Y plus spacing. For example, a max Y of 40 with
        // spacing 10 moves it by -50, so its max Y becomes -10.
        nodeNode.translateY(-nodeNode.getMaxY() - this.spacing);
        // The first target's row is the starting row, so the first child never opens a new row.
        int prevRowIndex = gridProvider.getInt(node.firstOutEdge().target());
        // Both ranges start at value 0. endLayerRange collects the right side of the current row's
        // children and is reset at each new row.
        Interval endLayerRange = createInterval(0.0d);
        Interval startLayerRange = createInterval(0.0d);
        LayoutNode firstNodeLayoutNode = null;
        LayoutNode lastNodeLayoutNode = null;
        NodeList rowNodes = new NodeList(node.successors());
        double rowHeight = computeRowExtent(rowNodes, prevRowIndex, gridProvider);
        EdgeCursor outCursor = node.outEdges();
        while (outCursor.ok()) {
            Element succ = outCursor.edge().target();
            int rowIndex = gridProvider.getInt(succ);
            // a higher row index starts a new row below the previous one
            if (rowIndex > prevRowIndex) {
                // maxChildY is never reset in this loop, so each row starts below everything
                // placed so far. For example, a largest maxY of 120 with spacing 10 starts the row
                // at 130.
                startLayerRange = createInterval(maxChildY + this.spacing);
                endLayerRange = createInterval(0.0d);
                rowHeight = computeRowExtent(rowNodes, rowIndex, gridProvider);
            }
            prevRowIndex = rowIndex;
            LayoutNode succNode = getLayoutNode(succ);
            if (firstNodeLayoutNode == null) {
                firstNodeLayoutNode = succNode;
            }
            lastNodeLayoutNode = succNode;
            // The gap is spacing plus the row's largest above-side extent minus this child's own,
            // so children with less room above their bounds get more gap. For example, with
            // spacing 10 and a row extent of 40, a child with extent 10 gets 40 and a child with
            // extent 40 gets 10.
            succNode.placeBelow(startLayerRange, this.spacing + (rowHeight - getSideExtent(succNode, true)));
            double connectorY = succNode.getCenterY();
            succNode.getBorder(3).set(0.0d, connectorY, succNode.getCenterX());
            // The copy is widened by spacing on both sides before the child is placed right of it,
            // so within a row each child keeps clear of the earlier children's collected right
            // side.
            Interval widenedRange = endLayerRange.copy(false, false);
            widenedRange.enlarge(this.spacing, this.spacing, true);
            succNode.placeRightOf(widenedRange, this.spacing);
            endLayerRange.add(0.0d, connectorY, succNode.getCenterX());
            succNode.extendRight(endLayerRange);
            succNode.updateBounds();
            maxChildY = Math.max(maxChildY, succNode.getMaxY());
            outCursor.next();
        }
        // Runs between the passes; the second pass reads the parent's height and side extents
        // after this placement and updateBounds.
        this.gridPlacer.place(nodeNode, this.orientation, this.spacing);
        nodeNode.updateBounds();
        // The second pass restarts row tracking from the first target and rebuilds maxChildY over
        // the children's positions from the first pass.
        maxChildY = -Double.MAX_VALUE;
        prevRowIndex = gridProvider.getInt(node.firstOutEdge().target());
        Interval currentLayerRange = createInterval(0.0d);
        double outerSideExtent = getSideExtent(nodeNode, false);
        double innerSideExtent = getSideExtent(nodeNode, true);
        // For example, height 100, inner extent 20 and outer extent 30 give 50. Half of that, plus
        // the outer extent and spacing, sets parentShift's Y below 0.
        double blockGap = (nodeNode.getHeight() - innerSideExtent) - outerSideExtent;
        Shift parentShift = new Shift(new LabelLayout(0.0d, ((currentLayerRange.value() - (blockGap * 0.5d)) - outerSideExtent) - this.spacing));
        Shift rowShift = new Shift(new LabelLayout(0.0d, currentLayerRange.value()));
        // Half the first child's min X, so a min X of -60 gives -30. This instance and parentShift
        // go on every edge, while rowShift is replaced at each new row.
        Shift columnShift = new Shift(new LabelLayout(firstNodeLayoutNode.getMinX() / 2.0d, 0.0d));
        EdgeCursor outCursor2 = node.outEdges();
        while (outCursor2.ok()) {
            GraphEdge e = outCursor2.edge();
            Element succ = e.target();
            LayoutNode succNode = getLayoutNode(succ);
            int rowIndex = gridProvider.getInt(succ);
            if (rowIndex > prevRowIndex) {
                // A new row's shift is the largest max Y over earlier rows plus spacing. For
                // example, children reaching 120 with spacing 10 give a Y of 130.
                rowShift = new Shift(new LabelLayout(0.0d, currentLayerRange.value() + maxChildY + this.spacing));
                prevRowIndex = rowIndex;
            }
            // Every edge gets the same shape: three shifts, a bend at 1, a segment at 2 and a bend
            // at 3, committed before the next edge.
            EdgeLayout edgeLayout = createEdgeLayout(e, succNode);
            edgeLayout.addShift(rowShift);
            edgeLayout.addShift(columnShift);
            edgeLayout.addShift(parentShift);
            edgeLayout.addBend(1);
            edgeLayout.addSegment(2);
            edgeLayout.addBend(3);
            edgeLayout.commit();
            maxChildY = Math.max(maxChildY, succNode.getMaxY());
            outCursor2.next();
        }
        nodeNode.applyOrientation(this.orientation);
        if (firstNodeLayoutNode != null) {
            // The range runs from the smaller of the parent's min X and the first child's center X
            // to the larger of the parent's max X and the last child's center X. First and last
            // follow the sorted edge order.
            nodeNode.setConnectorRange(new Interval(Math.min(nodeNode.getMinX(), firstNodeLayoutNode.getCenterX()), Math.max(nodeNode.getMaxX(), lastNodeLayoutNode.getCenterX()), firstNodeLayoutNode.getCenterY()));
        }
        applyPortConstraints(node, layerOffset, nodeNode);
        return nodeNode;
    }

    /**
     * Returns the largest above-side extent among successors with this row index, or 0 if none has
     * it. Each call builds a temporary LayoutNode per match and scans every successor, so the work
     * grows with children times rows.
     */
    private double computeRowExtent(NodeList rowNodes, int rowIndex, DataProvider gridProvider) {
        double rowHeight = 0.0d;
        NodeCursor rowNodesCursor = rowNodes.nodes();
        while (rowNodesCursor.ok()) {
            Element rowNode = rowNodesCursor.node();
            if (gridProvider.getInt(rowNode) == rowIndex) {
                rowHeight = Math.max(rowHeight, getSideExtent(new LayoutNode(this.config, (NodeData) nodeDataMap.get(rowNode)), true));
            }
            rowNodesCursor.next();
        }
        return rowHeight;
    }

    /**
     * With above true, returns the bounds' min Y minus the layout's min Y; otherwise the layout's
     * max Y minus the bounds' max Y. For example, min Y 0 with bounds min Y 15 gives 15.
     */
    private double getSideExtent(LayoutNode layout, boolean above) {
        if (above) {
            return layout.getBounds().getMinY() - layout.getMinY();
        }
        return layout.getMaxY() - layout.getBounds().getMaxY();
    }

    /**
     * The range covers every double, so only val constrains what is placed against it.
     */
    private Interval createInterval(double val) {
        return new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, val);
    }

    public Comparator createComparator() {
        return new NodeComparator(this);
    }

    /**
     * Only sets placer sides and refreshes; no branch calls an apply method, and a node without an
     * in-edge returns before any refresh.
     */
    private void applyPortConstraints(Element node, byte layerOffset, LayoutNode nodeNode) {
        if (node.firstInEdge() == null) {
            return;
        }
        PortConstraint pc = getPortConstraint(node);
        PortPlacer portPlacer = createPortPlacer(node, nodeNode);
        switch (layerOffset) {
            case FIRST:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        break;
                    case 8:
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(1, true);
                        break;
                }
                nodeNode.refresh();
                return;
            case SECOND:
                switch (pc.getSide()) {
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setRight(0, true);
                        break;
                    case 4:
                        portPlacer.setRight(0, true);
                        break;
                    case 8:
                        portPlacer.setLeft(0, true);
                        break;
                    default:
                        break;
                }
                nodeNode.refresh();
                return;
            case THIRD:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        portPlacer.setLeft(1, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setRight(1, true);
                        break;
                    case 8:
                        portPlacer.setLeft(1, true);
                        break;
                    default:
                        portPlacer.setRight(1, true);
                        break;
                }
                nodeNode.refresh();
                return;
            case FOURTH:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        break;
                    case 4:
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    default:
                        break;
                }
                nodeNode.refresh();
                return;
            default:
                nodeNode.refresh();
                return;
        }
    }

    public NodeIntMap getGridPlacer() {
        return this.gridPlacer;
    }

    public void setGridPlacer(NodeIntMap gridPlacer) {
        this.gridPlacer = gridPlacer;
    }
}
