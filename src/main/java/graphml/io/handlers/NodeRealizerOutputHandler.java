package graphml.io.handlers;

import app.graphml.io.GraphMLHandler;
import app.graphml.io.output.WriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.XmlWriter;
import app.table.NodeRealizer;

/**
 * Writes a node realizer with the first of the handler's serializers that handles it, as an element
 * named by the serializer. While it is written, the realizer is the current node realizer property,
 * which lets label parameters name the node's ports.
 */
class NodeRealizerOutputHandler implements SerializationHandler {
    private static final String CURRENT_NODE_REALIZER = "y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER";

    private final GraphMLIOHandler handler;
    private final Class kind;
    private final String property;

    NodeRealizerOutputHandler(final GraphMLIOHandler handler) {
        this(handler, NodeRealizer.class, CURRENT_NODE_REALIZER);
    }

    NodeRealizerOutputHandler(final GraphMLIOHandler handler, final Class kind, final String property) {
        this.handler = handler;
        this.kind = kind;
        this.property = property;
    }

    public void onHandleSerialization(final SerializationEvent event) throws GraphMLWriteException {
        final Object realizer = event.getItem();
        if (!kind.isInstance(realizer)) {
            return;
        }
        final RealizerSerializer serializer = RealizerSerializer.forRealizer(GraphMLIOHandler.getSerializers(handler), realizer);
        if (serializer == null) {
            return;
        }
        final WriteContext context = (WriteContext) event.getContext();
        final Object previous = property == null ? null : context.getProperty(property);
        if (property != null) {
            context.setProperty(property, realizer);
        }
        final XmlWriter writer = event.getWriter();
        writer.writeStartElement(serializer.getName(), GraphMLHandler.EXTENSION_NS);
        serializer.write(realizer, writer, context);
        writer.writeEndElement();
        if (property != null) {
            context.setProperty(property, previous);
        }
        event.setHandled(true);
    }
}
