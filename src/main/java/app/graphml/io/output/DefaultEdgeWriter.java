package app.graphml.io.output;

import app.graph.Edge;
import app.graphml.io.GraphMLHandler;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;

/**
 * Writes an edge element; the edge is the context's current element while its content is written.
 */
public class DefaultEdgeWriter implements ElementWriter {
    public boolean accepts(final Object item, final WriteContext context) {
        return item instanceof Edge;
    }

    public void write(final Object item, final WriteContext context) throws GraphMLWriteException {
        final Edge edge = (Edge) item;
        final XmlWriter writer = context.getWriter();
        writer.writeStartElement("edge", GraphMLHandler.GRAPHML_NS);
        writer.writeAttributeValue("id", context.getId(edge));
        writer.writeAttributeValue("source", context.getId(edge.source()));
        writer.writeAttributeValue("target", context.getId(edge.target()));
        final Object previous = context.getCurrentElement();
        context.setCurrentElement(edge);
        writeContent(edge, context);
        context.setCurrentElement(previous);
        writer.writeEndElement();
    }

    /** Writes what goes inside the edge element; nothing here. */
    protected void writeContent(final Edge edge, final WriteContext context) throws GraphMLWriteException {
    }
}
