package app.graphml.io.output;

import app.graph.Node;
import app.graphml.io.GraphMLHandler;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;

/**
 * Writes a node element; the node is the context's current element while its content is written.
 */
public class DefaultNodeWriter implements ElementWriter {
    public boolean accepts(final Object item, final WriteContext context) {
        return item instanceof Node;
    }

    public void write(final Object item, final WriteContext context) throws GraphMLWriteException {
        final XmlWriter writer = context.getWriter();
        writer.writeStartElement("node", GraphMLHandler.GRAPHML_NS);
        writer.writeAttributeValue("id", context.getId(item));
        final Object previous = context.getCurrentElement();
        context.setCurrentElement(item);
        writeContent((Node) item, context);
        context.setCurrentElement(previous);
        writer.writeEndElement();
    }

    /** Writes what goes inside the node element; nothing here. */
    protected void writeContent(final Node node, final WriteContext context) throws GraphMLWriteException {
    }
}
