/*
 * Lays out a subtree by merging each child's layout node into the parent's and routing each
 * out-edge with a single bend. It then sets port sides, chosen by the layer offset and the node's
 * port constraint. layoutNode creates only the parent's own layout node and gets each child's
 * through getLayoutNode. Leaves skip the edge loop and go straight to the port step. The class
 * keeps no fields of its own; spacing, port constraints and layout nodes come from
 * AbstractNodePlacer.
 */
package app.layout.tree;

import app.graph.Element;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.layout.LayoutDescriptor;
import app.layout.PortConstraint;

public class ChainTreeLayouter extends AbstractNodePlacer {
    public ChainTreeLayouter() {
        // Always starts from the standard defaults; no constructor here takes any others.
        super(LayoutDefaults.STANDARD);
    }

    /**
     * UNDEFINED matches none of the cases in applyPortConstraints, so with this offset only the
     * default refresh runs.
     */
    protected byte getLayerOffset(Element node) {
        return UNDEFINED;
    }

    /**
     * Returns the same layout node that every child was merged into, after the port step has run
     * on it.
     */
    protected LayoutNode layoutNode(Element node, byte layerOffset) {
        LayoutNode nodeLayoutNode = createLayoutNode(node);
        // A node with no out-edges has nothing to merge or route, so only the port step runs.
        if (node.outDegree() == 0) {
            applyPortConstraints(node, layerOffset, nodeLayoutNode);
            return nodeLayoutNode;
        }
        EdgeCursor outEdges = node.outEdges();
        while (outEdges.ok()) {
            EdgeLayout edgeLayout;
            GraphEdge outEdge = outEdges.edge();
            LayoutNode childLayoutNode = getLayoutNode(outEdge.target());
            // The child is merged into the parent before its edge layout is created, so each edge
            // is built while the parent already holds that child.
            nodeLayoutNode.merge(childLayoutNode);
            edgeLayout = createEdgeLayout(outEdge, childLayoutNode);
            // Each edge gets one bend at index 0, and the child is refreshed after the bend is
            // added and before the edge is routed.
            edgeLayout.addBend(0);
            childLayoutNode.refresh();
            edgeLayout.route();
            outEdges.next();
        }
        applyPortConstraints(node, layerOffset, nodeLayoutNode);
        return nodeLayoutNode;
    }

    private void applyPortConstraints(Element node, byte layerOffset, LayoutNode nodeLayoutNode) {
        // A node without an in-edge returns here before any refresh, so its layout node stays as
        // the merge loop left it.
        if (node.firstInEdge() == null) {
            return;
        }
        PortConstraint pc = getPortConstraint(node);
        PortPlacer portPlacer = createPortPlacer(node, nodeLayoutNode);
        // Each listed offset sets placer sides from the constraint's side code, then applies one
        // direction with argument 1 and refreshes. A side code with no case sets nothing, but the
        // apply and refresh still run.
        switch (layerOffset) {
            case FIRST:
                switch (pc.getSide()) {
                    case 2:
                        portPlacer.setBottom(0, true);
                        portPlacer.setLeft(0, true);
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
                        portPlacer.setTop(1, true);
                        break;
                    case 2:
                        portPlacer.setBottom(0, true);
                        break;
                    case 8:
                        portPlacer.setLeft(0, true);
                        portPlacer.setTop(1, true);
                        break;
                    default:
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
                    case 4:
                        portPlacer.setRight(0, true);
                        break;
                    case 8:
                        portPlacer.setLeft(1, true);
                        break;
                    default:
                        break;
                }
                portPlacer.applyBelow(1);
                nodeLayoutNode.refresh();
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
                        portPlacer.setTop(1, true);
                        break;
                    default:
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

    /**
     * context and graph are not used; the result depends only on this placer and the node.
     */
    public EdgeLayoutSpec createEdgeLayouter(LayoutContext context, LayoutDescriptor graph, Element node) {
        return new GraphItem(this, node);
    }
}
