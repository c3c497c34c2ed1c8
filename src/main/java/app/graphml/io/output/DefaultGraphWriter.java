/*
 * Writes the graph element with the fixed id G and directed edges by default, then passes each
 * node and then each edge back to the context, which chooses the writer for it. Each of those
 * writers appends its element inside this one, because the graph element stays open until all are
 * written.
 */
package app.graphml.io.output;

import app.core.Graph;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import app.graphml.io.GraphMLHandler;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;

/**
 * Writes the graph element with every node and then every edge, each through the context's writers.
 */
public class DefaultGraphWriter implements ElementWriter {
    public boolean accepts(final Object item, final WriteContext context) {
        return item instanceof Graph;
    }

    public void write(final Object item, final WriteContext context) throws GraphMLWriteException {
        final Graph graph = (Graph) item;
        final XmlWriter writer = context.getWriter();
        writer.writeStartElement("graph", GraphMLHandler.GRAPHML_NS);
        writer.writeAttributeValue("id", "G");
        writer.writeAttributeValue("edgedefault", "directed");
        for (final NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            context.writeElement(nc.node());
        }
        for (final EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            context.writeElement(ec.edge());
        }
        // Ending moves the writer back to the graph element's parent, so every node and edge
        // writer must end each element it starts.
        writer.writeEndElement();
    }
}
