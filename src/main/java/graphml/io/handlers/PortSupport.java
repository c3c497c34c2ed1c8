package graphml.io.handlers;

import a.g.a.a.A;
import app.graph.Node;
import app.graphml.io.input.ReadContext;
import app.io.graphml.input.GraphElementResolver;
import app.io.graphml.input.GraphMLParseContext;
import app.table.GraphModel;
import app.table.NodeLabel;
import app.table.NodeRealizer;

/**
 * Resolves the port ids that GraphMLWriterSupport hands out.
 */
class PortSupport implements GraphElementResolver, A {
    PortSupport(final GraphMLIOHandler handler) {
    }

    /** The port of the node with the given id, or null. */
    public Object resolve(final GraphMLParseContext context, final String nodeId, final String id) {
        final Object node = ((ReadContext) context).getElement(nodeId);
        if (!(node instanceof Node) || !(context.getGraph() instanceof GraphModel)) {
            return null;
        }
        return find(((GraphModel) context.getGraph()).getNodeRealizer((Node) node), id);
    }

    /** The realizer's port with the given id, or null. */
    NodeLabel find(final NodeRealizer realizer, final String id) {
        for (int i = 0; i < realizer.portCount(); i++) {
            if (id.equals("p" + i)) {
                return realizer.getPort(i);
            }
        }
        return null;
    }
}
