/*
 * Shows a tooltip for the item under the mouse. On each move, pickAt hit-tests the view with a
 * mask built from the enabled tip kinds and keeps one hit of each kind. mouseMoved then asks each
 * kept hit, in hit order, for text from its kind's getter and sets the first non-null text on the
 * view, or null when none is found. The enabled flags are read again on each move, so a setter
 * takes effect at the next move.
 */
package app.table;

import java.util.Collection;

public class HoverTooltipHandler extends MouseMode {
    /**
     * By default, tips are on for nodes and edges and off for ports, labels and groups, as the
     * constructor sets.
     */
    private boolean nodeTipEnabled;
    private boolean portTipEnabled;
    private boolean edgeTipEnabled;
    private boolean labelTipEnabled;
    private boolean groupTipEnabled;

    public HoverTooltipHandler() {
        this.nodeTipEnabled = true;
        this.portTipEnabled = false;
        this.edgeTipEnabled = true;
        this.labelTipEnabled = false;
        this.groupTipEnabled = false;
    }

    // Keeps only the first hit of each kind.
    protected HitResult pickAt(final double x, final double y) {
        // The flag is read once on entry. The steps described here hold while it is false.
        boolean abort = NodeRealizer.abortFlag;
        // Only the kinds enabled in combinedFlags are hit-tested.
        final HitResult hits = view.hitTest(x, y, this.combinedFlags(), false);
        // One slot per kind: 4 for Element, 3 for GraphEdge, 5 for LabelRealizer, 2 for
        // NodeRealizerSpec and 6 for NodeLabel. A slot is set once that kind has been kept.
        final boolean[] seen = new boolean[7];
        final HitResult hitResult = new HitResult();
        final a.graph.OptionalValue cursor = hits.items();
        while (cursor.isValid()) {
            final Object item = cursor.current();
            if (abort) {
                return hitResult;
            }
            // An item whose kind is already kept falls through the later checks and is dropped.
            // For example, hits in the order node A, node B, edge C keep A and C.
            dispatch: {
                if (!seen[4] && item instanceof a.graph.Element) {
                    hitResult.add((a.graph.Element)item);
                    seen[4] = true;
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (!seen[3] && item instanceof a.graph.GraphEdge) {
                    hitResult.add((a.graph.GraphEdge)item);
                    seen[3] = true;
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (!seen[5] && item instanceof LabelRealizer) {
                    hitResult.add((LabelRealizer)item);
                    seen[5] = true;
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (!seen[2] && item instanceof NodeRealizerSpec) {
                    hitResult.add((NodeRealizerSpec)item);
                    seen[2] = true;
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (!seen[6] && item instanceof NodeLabel) {
                    hitResult.add((NodeLabel)item);
                    seen[6] = true;
                }
            }
            cursor.next();
            if (abort) {
                break;
            }
        }
        this.adjustHits(hitResult);
        return hitResult;
    }

    @Override
    public void mouseMoved(final double x, final double y) {
        boolean abort = NodeRealizer.abortFlag;
        final HitResult hits = this.pickAt(x, y);
        final a.graph.OptionalValue cursor = hits.items();
        String tip = null;
        while (cursor.isValid()) {
            final Object item = cursor.current();
            if (abort) {
                break;
            }
            dispatch: {
                if (this.isNodeTipEnabled() && item instanceof a.graph.Element) {
                    tip = this.getNodeTip((a.graph.Element)item);
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (this.isEdgeTipEnabled() && item instanceof a.graph.GraphEdge) {
                    tip = this.getEdgeTip((a.graph.GraphEdge)item);
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (this.isPortTipEnabled() && item instanceof LabelRealizer) {
                    tip = this.getPortTip((LabelRealizer)item);
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (this.isLabelTipEnabled() && item instanceof NodeRealizerSpec) {
                    tip = this.getLabelTip((NodeRealizerSpec)item);
                    if (!abort) {
                        break dispatch;
                    }
                }
                if (this.isGroupTipEnabled() && item instanceof NodeLabel) {
                    tip = this.getGroupTip((NodeLabel)item);
                }
            }
            // A null tip, such as one from a node with no label or an empty label, lets a later
            // hit supply the text.
            if (tip != null) {
                break;
            }
            cursor.next();
            if (abort) {
                break;
            }
        }
        // Null is passed when no hit gives text.
        this.view.setToolTipText(tip);
    }

    protected String getNodeTip(final a.graph.Element element) {
        final NodeRealizer realizer = getGraph().getNodeRealizer(element);
        // Only the first label is used. A node with no labels, or whose first label is empty,
        // gives null.
        return (realizer.labelCount() > 0) ? nonEmptyTip(realizer.getLabel(0).getText()) : null;
    }

    protected String getEdgeTip(final a.graph.GraphEdge graphEdge) {
        final NodeElement realizer = getGraph().getEdgeRealizer(graphEdge);
        return (realizer.labelCount() > 0) ? nonEmptyTip(realizer.getLabel(0).getText()) : null;
    }

    protected String getPortTip(final LabelRealizer labelRealizer) {
        return nonEmptyTip(labelRealizer.getText());
    }

    protected String getLabelTip(final NodeRealizerSpec label) {
        return nonEmptyTip(label.getText());
    }

    protected String getGroupTip(final NodeLabel port) {
        // Takes the first label from PortLabelModel. An empty collection or a null first entry
        // gives null.
        final Collection labels = PortLabelModel.getLabels(port);
        if (labels.size() > 0) {
            final LabelRealizer label = (LabelRealizer)labels.iterator().next();
            if (label != null) {
                return nonEmptyTip(label.getText());
            }
        }
        return null;
    }

    private static String nonEmptyTip(final String s) {
        // Maps an empty string to null and returns any other value, null included, unchanged. ""
        // gives null, while "A" gives "A".
        if (s == null || s.length() >= 1) {
            return s;
        }
        return null;
    }

    public boolean isLabelTipEnabled() {
        return this.labelTipEnabled;
    }

    public void setLabelTipEnabled(final boolean labelTipEnabled) {
        this.labelTipEnabled = labelTipEnabled;
    }

    public boolean isEdgeTipEnabled() {
        return this.edgeTipEnabled;
    }

    public void setEdgeTipEnabled(final boolean edgeTipEnabled) {
        this.edgeTipEnabled = edgeTipEnabled;
    }

    public boolean isPortTipEnabled() {
        return this.portTipEnabled;
    }

    public void setPortTipEnabled(final boolean portTipEnabled) {
        this.portTipEnabled = portTipEnabled;
    }

    public boolean isNodeTipEnabled() {
        return this.nodeTipEnabled;
    }

    public void setNodeTipEnabled(final boolean nodeTipEnabled) {
        this.nodeTipEnabled = nodeTipEnabled;
    }

    public boolean isGroupTipEnabled() {
        return this.groupTipEnabled;
    }

    public void setGroupTipEnabled(final boolean groupTipEnabled) {
        this.groupTipEnabled = groupTipEnabled;
    }

    // Hit-test mask for the enabled tip kinds.
    private int combinedFlags() {
        // Each enabled kind adds its bit. The defaults, nodes and edges, give 0x1 | 0x2 = 0x3, and
        // all five kinds give 0x73.
        int mask = 0;
        if (this.isNodeTipEnabled()) {
            mask |= 0x1;
        }
        if (this.isPortTipEnabled()) {
            mask |= 0x10;
        }
        if (this.isEdgeTipEnabled()) {
            mask |= 0x2;
        }
        if (this.isLabelTipEnabled()) {
            mask |= 0x20;
        }
        if (this.isGroupTipEnabled()) {
            mask |= 0x40;
        }
        return mask;
    }
}
