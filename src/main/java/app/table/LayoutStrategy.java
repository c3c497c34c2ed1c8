/*
 * Layout stage that writes port label layouts onto each edge's PortInfo, using the port data found
 * under PortLayoutConfigurator.dpKey. doLayout first calls prepare, then takes one of two paths
 * chosen by the configurator's symmetric setting. applyStrictEdges updates each edge on its own,
 * while applyEdgesWithMap groups edges that resolve to the same NodeLabel and gives each group one
 * shared layout. Both paths compute a layout by placing a scratch NodeRealizer at a node's bounds
 * and reading back its first port label.
 */
package app.table;

import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.label.LabelLayout;
import app.layout.Bounds;
import app.layout.LayoutAlgorithm;
import app.layout.LayoutDescriptor;
import app.layout.LayoutKeys;
import app.layout.PortInfo;
import java.util.HashMap;
import java.util.Iterator;

final class LayoutStrategy extends LayoutAlgorithm {

    private final PortLayoutConfigurator configurator;

    private LayoutStrategy(final PortLayoutConfigurator configurator) {
        this.configurator = configurator;
    }


    public boolean canLayout(LayoutDescriptor descriptor) {
        // Whether this stage runs is left to the inherited isApplicable check.
        return this.isApplicable(descriptor);
    }

    public void doLayout(LayoutDescriptor descriptor) {
        this.prepare(descriptor);

        // Symmetric mode uses the per-edge path and returns; the grouped path runs otherwise.
        if (this.configurator.getSymmetric()) {
            applyStrictEdges(descriptor);
            if (!RuntimeFlags.shortCircuit) {
                return;
            }
        }

        applyEdgesWithMap(descriptor);
    }

    private void applyStrictEdges(final LayoutDescriptor descriptor) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        final DataProvider ports = descriptor.getProvider(PortLayoutConfigurator.dpKey);
        final DataProvider sPorts = descriptor.getProvider(LayoutKeys.SOURCE);
        final DataProvider tPorts = descriptor.getProvider(LayoutKeys.TARGET);

        // nothing to do without port data or content
        if (ports == null || descriptor.getCount() <= 0) {
            return;
        }

        // The port data stored for the graph key is cast to an edge, and that edge's graph is
        // taken as the model the labels belong to.
        final GraphModel model = (GraphModel) ((GraphEdge) ports.get(descriptor.getGraphKey())).getGraph();
        // One scratch realizer and its port 0 label are reused for every edge, so each computation
        // sets the bounds again before it reads the label.
        final NodeRealizer temp = new NodeRealizer(PortLayoutConfigurator.getDefaultData());
        final NodeLabel tempLabel = temp.getPort(0);

        for (final EdgeCursor ec = descriptor.edgeCursor(); ec.valid(); ec.next()) {
            final GraphEdge edge = ec.current();
            final GraphEdge pEdge = (GraphEdge) ports.get(edge);

            // The source-side label is applied only when the SOURCE provider has a port value for
            // the edge. Its layout is taken with the scratch realizer placed at the target node's
            // bounds.
            NodeLabel result = NodeLabel.of(model, pEdge, true);
            if (result != null && PortLayoutConfigurator.isPortValueSet(sPorts, edge)) {
                final Bounds boundsTarget = descriptor.getBounds(edge.getTargetNode());
                temp.setBounds(boundsTarget.getX(), boundsTarget.getY(), boundsTarget.getWidth(), boundsTarget.getHeight());
                tempLabel.addOffset(result.getAnchor());
                final LabelLayout layout = NodeLabel.toLayout(tempLabel);
                final PortInfo pi = descriptor.getPortInfo(edge);
                // Writes only when the layout differs from the stored one, which leaves unchanged
                // edges untouched.
                if (!layout.equals(pi.getSourceLayout())) {
                    pi.setSourceLayout(layout);
                }
            }

            // The target side works the same way, gated by the TARGET provider and placed at the
            // source node's bounds.
            result = NodeLabel.of(model, pEdge, false);
            if (result != null && PortLayoutConfigurator.isPortValueSet(tPorts, edge)) {
                final Bounds bOfSource = descriptor.getBounds(edge.getSourceNode());
                temp.setBounds(bOfSource.getX(), bOfSource.getY(), bOfSource.getWidth(), bOfSource.getHeight());
                tempLabel.addOffset(result.getAnchor());
                final LabelLayout layout = NodeLabel.toLayout(tempLabel);
                final PortInfo pi = descriptor.getPortInfo(edge);
                if (!layout.equals(pi.getTargetLayout())) {
                    pi.setTargetLayout(layout);
                }
            }
            if (shortCircuit) {
                break;
            }
        }
    }

    private void applyEdgesWithMap(final LayoutDescriptor descriptor) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        final DataProvider ports = descriptor.getProvider(PortLayoutConfigurator.dpKey);

        // nothing to do without port data or content
        if (ports == null || descriptor.getCount() <= 0) {
            return;
        }

        final GraphModel model = (GraphModel) ((GraphEdge) ports.get(descriptor.getGraphKey())).getGraph();
        final NodeRealizer temp = new NodeRealizer(PortLayoutConfigurator.getDefaultData());
        final NodeLabel tempLabel = temp.getPort(0);
        // edges that share a label are grouped so they receive one common layout
        final HashMap layoutMap = new HashMap();

        for (final EdgeCursor ec = descriptor.edgeCursor(); ec.valid(); ec.next()) {
            final GraphEdge edge = ec.current();
            final GraphEdge pEdge = (GraphEdge) ports.get(edge);

            NodeLabel result = NodeLabel.of(model, pEdge, true);
            if (shortCircuit) {
                return;
            }
            if (result != null) {
                // Groups are keyed by the label object, so edges share a group when their labels
                // are equal as HashMap keys. A label that is one edge's source label and another
                // edge's target label puts both edges in one group.
                HandlerGroup info = (HandlerGroup) layoutMap.get(result);
                if (info == null) {
                    info = new HandlerGroup();
                    layoutMap.put(result, info);
                }
                // The layout is computed when the group is empty, or when the group is
                // enabled and the edge is not a self-loop. Each qualifying edge replaces the
                // group's layout. Any other edge only joins the group.
                if (info.isEmpty() || (info.isEnabled() && !edge.isSelfLoop())) {
                    final Bounds bOfSource = descriptor.getBounds(edge.getSourceNode());
                    temp.setBounds(bOfSource.getX(), bOfSource.getY(), bOfSource.getWidth(), bOfSource.getHeight());
                    // The anchor's strategy turns the node box and the edge's source points into
                    // the offset applied to the scratch label.
                    tempLabel.addOffset(result.getAnchor().getStrategy().compute(temp, descriptor.getSourcePoints(edge)));
                    info.setLayout(NodeLabel.toLayout(tempLabel));
                }
                // Edges reached through their source-side label join as secondary. The emptiness
                // check above runs before this add.
                info.addSecondary(edge);
            }

            result = NodeLabel.of(model, pEdge, false);
            if (result != null) {
                HandlerGroup info = (HandlerGroup) layoutMap.get(result);
                if (info == null) {
                    info = new HandlerGroup();
                    layoutMap.put(result, info);
                }
                if (info.isEmpty() || (info.isEnabled() && !edge.isSelfLoop())) {
                    final Bounds bOfTarget = descriptor.getBounds(edge.getTargetNode());
                    temp.setBounds(bOfTarget.getX(), bOfTarget.getY(), bOfTarget.getWidth(), bOfTarget.getHeight());
                    // Target side: uses the target node's bounds and the edge's target points, and
                    // the edge joins as primary.
                    tempLabel.addOffset(result.getAnchor().getStrategy().compute(temp, descriptor.getTargetPoints(edge)));
                    info.setLayout(NodeLabel.toLayout(tempLabel));
                }
                info.addPrimary(edge);
            }
            if (shortCircuit) {
                break;
            }
        }

        // Primary edges receive the group's layout as their target layout, and secondary edges as
        // their source layout.
        for (final Iterator groups = layoutMap.values().iterator(); groups.hasNext(); ) {
            final HandlerGroup info = (HandlerGroup) groups.next();
            group:
            while (true) {
                // Each edge in a group gets the layout the group holds after the whole scan, which
                // is the last one computed for that group and not necessarily the one computed for
                // that edge.
                Iterator edges = info.primaryIterator();
                while (true) {
                    if (edges.hasNext()) {
                        descriptor.getPortInfo((GraphEdge) edges.next()).setTargetLayout(info.getLayout());
                        if (shortCircuit) {
                            break;
                        }
                        if (!shortCircuit) {
                            continue;
                        }
                    }
                    edges = info.secondaryIterator();
                    break;
                }
                while (edges.hasNext()) {
                    descriptor.getPortInfo((GraphEdge) edges.next()).setSourceLayout(info.getLayout());
                    if (shortCircuit) {
                        continue group;
                    }
                }
                break;
            }
        }
    }

    LayoutStrategy(final PortLayoutConfigurator configurator, final ConfiguratorAccess access) {
        this(configurator);
    }
}
