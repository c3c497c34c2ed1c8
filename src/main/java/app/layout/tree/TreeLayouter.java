/*
 * Lays out a parent above its children, with the first child under it and the rest taken in pairs.
 * In each pair, one child goes to the right at the top line. The other is stacked, at
 * levelSpacing, below whichever of the previous top-line child and the new one has the larger max
 * Y. Every child's edge gets one bend, and every child is merged into the first child's layout
 * node. The parent is placed by edgeRouter, or by NodeIntMap.FALLBACK when LayoutContext marks it,
 * and then takes in the children. additionalXPos and bottomContour collect the children's right
 * side and bottom as they are placed.
 */
package app.layout.tree;

import app.geom.Interval;
import app.graph.Element;
import app.graph.GraphEdge;
import app.layout.PortConstraint;

public class TreeLayouter extends AbstractNodePlacer {
    /**
     * Scales spacing into the gap above each stacked child; 0.33 by default.
     */
    private double levelDistance;
    /**
     * Places the parent for nodes that LayoutContext does not mark, with half the spacing.
     */
    private NodeIntMap edgeRouter;

    public TreeLayouter() {
        this(LayoutDefaults.STANDARD);
    }

    public TreeLayouter(LayoutDefaults defaults) {
        super(defaults);
        this.levelDistance = 0.33d;
        this.edgeRouter = NodeIntMap.DEFAULT;
    }

    /**
     * Every node gets offset FIRST, so applyPortConstraints here always takes that branch unless
     * a subclass overrides this.
     */
    protected byte getLayerOffset(Element node) {
        return FIRST;
    }

    protected LayoutNode layoutNode(Element node, byte layerOffset) {
        LayoutNode nodeLayoutNode = createLayoutNode(node);
        if (node.outDegree() == 0) {
            applyPortConstraints(node, layerOffset, nodeLayoutNode);
            return nodeLayoutNode;
        }
        LayoutNode childLayoutNode;
        EdgeLayout edgeLayout;
        Interval topLine = new Interval(0.0d);
        Interval additionalXPos = new Interval(0.0d);
        Interval bottomContour = new Interval(topLine.value());
        // The parent is placed above the zero line with no gap, and every top-line child is placed
        // below that same line.
        nodeLayoutNode.placeAbove(topLine, 0.0d);
        nodeLayoutNode.updateBounds();
        double minConnectorX = Double.MAX_VALUE;
        double maxConnectorX = -Double.MAX_VALUE;
        // For example, spacing 30 with the default 0.33 gives 9.9 above each stacked child, while
        // top-line children get the full spacing.
        double levelSpacing = this.spacing * getLevelDistance();
        GraphEdge outEdge = node.firstOutEdge();
        childLayoutNode = getLayoutNode(outEdge.target());
        childLayoutNode.refresh();
        childLayoutNode.placeBelow(topLine, this.spacing);
        childLayoutNode.placeRightOf(additionalXPos, this.spacing / 2.0d);
        edgeLayout = createEdgeLayout(outEdge, childLayoutNode);
        edgeLayout.addBend(0);
        edgeLayout.route();
        minConnectorX = Math.min(minConnectorX, childLayoutNode.getCenterX());
        maxConnectorX = Math.max(maxConnectorX, childLayoutNode.getCenterX());
        // X of the first edge's last point, used later as the value of the parent's connector
        // range.
        double firstEdgeEndX = edgeLayout.getLastPoint().getX();
        // After routing, the child is refreshed and its right side and bottom join the two
        // contours that later children are placed against.
        childLayoutNode.refresh();
        childLayoutNode.extendRight(additionalXPos);
        childLayoutNode.extendBottom(bottomContour);
        // Later children are merged into the first child, which reaches the parent only in the
        // final merge.
        LayoutNode firstChildLayoutNode = childLayoutNode;
        LayoutNode lastAdditionalChildNode = childLayoutNode;
        // With five out-edges e1..e5, the first pass takes e2 stacked and e3 beside, and the
        // second takes e4 and e5. The third finds no edge after e5 and stops. With four edges, e4
        // stacks under e3 alone and outEdge becomes null.
        outEdge = node.firstOutEdge();
        // the remaining children are placed two at a time
        while (outEdge != null) {
            GraphEdge stackedEdge = outEdge.nextOutEdge();
            if (stackedEdge == null) {
                break;
            }
            GraphEdge besideEdge = stackedEdge.nextOutEdge();
            childLayoutNode = getLayoutNode(stackedEdge.target());
            LayoutNode additionalChildLayoutNode = null;
            if (besideEdge != null) {
                additionalChildLayoutNode = getLayoutNode(besideEdge.target());
            }
            Interval stackLine;
            if (additionalChildLayoutNode != null) {
                // The beside child is placed at the top line first, so its max Y is known when the
                // stack line is chosen.
                additionalChildLayoutNode.placeBelow(topLine, this.spacing);
                // The stacked child must clear both the previous beside-placed child and the new
                // one. The larger getMaxY of the two becomes its top line. lastAdditionalChildNode
                // starts as the first child. It becomes null only when besideEdge is null, and that
                // also ends the loop, so it is never null here.
                stackLine = new Interval(Math.max(lastAdditionalChildNode.getMaxY(), additionalChildLayoutNode.getMaxY()));
            } else {
                stackLine = new Interval(lastAdditionalChildNode.getMaxY());
            }
            childLayoutNode.placeBelow(stackLine, levelSpacing);
            // Moves the child along X until the nearer of its left border and its edge line is
            // spacing/2 right of additionalXPos. This pulls it up to the existing contour while
            // keeping a spacing/2 gap.
            childLayoutNode.translateX((this.spacing / 2.0d) - Math.min(additionalXPos.distanceTo(childLayoutNode.getBorder(3)), additionalXPos.distanceTo(new Interval(topLine.value(), stackLine.value(), childLayoutNode.getCenterX()))));
            // The stacked child's vertical line from the top line to the stack line joins the
            // right contour before the beside child is placed, so the beside child also lands
            // right of that line.
            additionalXPos.add(topLine.value(), stackLine.value(), childLayoutNode.getCenterX());
            if (additionalChildLayoutNode != null) {
                additionalChildLayoutNode.placeRightOf(additionalXPos, this.spacing / 2.0d);
                EdgeLayout additionalEdgeLayout = createEdgeLayout(besideEdge, additionalChildLayoutNode);
                additionalEdgeLayout.addBend(0);
                additionalEdgeLayout.route();
                minConnectorX = Math.min(minConnectorX, additionalChildLayoutNode.getCenterX());
                maxConnectorX = Math.max(maxConnectorX, additionalChildLayoutNode.getCenterX());
                additionalChildLayoutNode.refresh();
                additionalChildLayoutNode.extendRight(additionalXPos);
                additionalChildLayoutNode.extendBottom(bottomContour);
                firstChildLayoutNode.merge(additionalChildLayoutNode);
            }
            // The stacked child's edge is routed after the beside child's, and its bottom is added
            // before its right side.
            edgeLayout = createEdgeLayout(stackedEdge, childLayoutNode);
            edgeLayout.addBend(0);
            edgeLayout.route();
            minConnectorX = Math.min(minConnectorX, childLayoutNode.getCenterX());
            maxConnectorX = Math.max(maxConnectorX, childLayoutNode.getCenterX());
            childLayoutNode.refresh();
            childLayoutNode.extendBottom(bottomContour);
            childLayoutNode.extendRight(additionalXPos);
            firstChildLayoutNode.merge(childLayoutNode);
            // The beside child becomes the previous top-line child for the next pair, and the walk
            // continues from its edge.
            outEdge = besideEdge;
            lastAdditionalChildNode = additionalChildLayoutNode;
        }
        // Marked nodes use NodeIntMap.FALLBACK with the full spacing; all others use edgeRouter
        // with half of it.
        if (LayoutContext.isMarked(node, this.graph)) {
            NodeIntMap.FALLBACK.place(nodeLayoutNode, this.orientation, this.spacing);
        } else {
            this.edgeRouter.place(nodeLayoutNode, this.orientation, this.spacing / 2.0d);
        }
        // The range covers both the children's center X values and the parent's own X span. For
        // example, centers 20 and 80 with a parent from 30 to 60 give 20 to 80.
        minConnectorX = Math.min(minConnectorX, nodeLayoutNode.getMinX());
        maxConnectorX = Math.max(maxConnectorX, nodeLayoutNode.getMaxX());
        nodeLayoutNode.setConnectorRange(new Interval(minConnectorX, maxConnectorX, firstEdgeEndX));
        nodeLayoutNode.merge(firstChildLayoutNode);
        applyPortConstraints(node, layerOffset, nodeLayoutNode);
        return nodeLayoutNode;
    }

    private void applyPortConstraints(Element node, byte layerOffset, LayoutNode nodeLayoutNode) {
        // The placer is created and the node refreshed before the in-edge check, so a node with no
        // in-edge is still refreshed.
        PortPlacer portPlacer = createPortPlacer(node, nodeLayoutNode);
        nodeLayoutNode.refresh();
        if (node.firstInEdge() == null) {
            return;
        }
        PortConstraint pc = getPortConstraint(node);
        // Each listed offset sets sides from the side code, then applies one direction with
        // argument 1 and refreshes. In SECOND, THIRD and FOURTH, the default case still sets
        // sides.
        switch (layerOffset) {
            case FIRST:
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
                portPlacer.applyAbove(1);
                nodeLayoutNode.refresh();
                return;
            case SECOND:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    case 4:
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    case 8:
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    default:
                        portPlacer.setTop(0, true);
                        break;
                }
                portPlacer.applyRight(1);
                nodeLayoutNode.refresh();
                return;
            case THIRD:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        portPlacer.setLeft(1, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        portPlacer.setRight(1, true);
                        break;
                    case 4:
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        portPlacer.setRight(1, true);
                        break;
                    case 8:
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(0, true);
                        portPlacer.setLeft(1, true);
                        break;
                    default:
                        portPlacer.setTop(0, true);
                        portPlacer.setLeft(1, true);
                        break;
                }
                portPlacer.applyBelow(1);
                nodeLayoutNode.refresh();
                return;
            case FOURTH:
                switch (pc.getSide()) {
                    case 1:
                        portPlacer.setTop(0, true);
                        portPlacer.applyLeft(1);
                        nodeLayoutNode.refresh();
                        return;
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    case 4:
                        portPlacer.setRight(0, true);
                        portPlacer.setTop(0, true);
                        break;
                    default:
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(0, true);
                        break;
                }
                portPlacer.applyLeft(1);
                nodeLayoutNode.refresh();
                return;
            default:
                nodeLayoutNode.refresh();
                return;
        }
    }

    public NodeIntMap getEdgeRouter() {
        return this.edgeRouter;
    }

    /**
     * Stored as given; a null router throws NullPointerException when a non-leaf node that
     * LayoutContext does not mark is laid out.
     */
    public void setEdgeRouter(NodeIntMap edgeRouter) {
        this.edgeRouter = edgeRouter;
    }

    public double getLevelDistance() {
        return this.levelDistance;
    }

    /**
     * No range check; the value multiplies spacing directly, so 0 passes a gap of 0 to placeBelow
     * for stacked children.
     */
    public void setLevelDistance(double levelDistance) {
        this.levelDistance = levelDistance;
    }
}
