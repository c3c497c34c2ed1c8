package graphml.io.handlers;

import a.g.a.a.bO;
import app.graph.Node;
import app.graphml.io.GraphMLHandler;
import app.graphml.io.output.WriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;
import app.table.GraphModel;

/**
 * Writes the graphics data of a GraphModel's nodes: the realizer, through the serialization chain.
 */
class NodeProviderSupport implements bO {
    private static final String IGNORE_UNKNOWN_REALIZERS = "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS";

    NodeProviderSupport(final Object marker) {
    }

    void writeData(final Node node, final WriteContext context) throws GraphMLWriteException {
        writeData(context, "node", "nodegraphics", ((GraphModel) context.getGraph()).getNodeRealizer(node));
    }

    /**
     * Writes a data element of the named key holding the realizer. A realizer that no handler takes
     * leaves the element empty if unknown realizers are to be ignored, and fails the write if not.
     */
    static void writeData(final WriteContext context, final String domain, final String keyName, final Object realizer) throws GraphMLWriteException {
        final XmlWriter writer = context.getWriter();
        writer.writeStartElement("data", GraphMLHandler.GRAPHML_NS);
        writer.writeAttributeValue("key", context.getKeyId(domain, keyName));
        if (!context.serialize(realizer) && !Boolean.TRUE.equals(context.getProperty(IGNORE_UNKNOWN_REALIZERS))) {
            throw new GraphMLWriteException("no serializer for " + realizer.getClass().getName());
        }
        writer.writeEndElement();
    }
}
