package graphml.io.handlers;

import a.g.a.a.bO;
import app.graph.Node;
import app.graphml.io.output.DefaultNodeWriter;
import app.graphml.io.output.WriteContext;
import app.io.graphml.output.GraphMLWriteException;

/**
 * Writes a node of a GraphModel with its graphics data, which the node provider writes.
 */
class NodeWriter extends DefaultNodeWriter {
    NodeWriter(final GraphMLIOHandler handler) {
    }

    protected void writeContent(final Node node, final WriteContext context) throws GraphMLWriteException {
        ((NodeProviderSupport) context.lookup(bO.class)).writeData(node, context);
    }
}
