package app.graphml.io.input;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.input.GraphMLParseException;

import org.w3c.dom.Element;

/**
 * Creates a graph edge between the nodes that a GraphML edge element names, and files it under its
 * id; the edge is the context's current element while its content is read.
 */
public class DefaultEdgeReader implements ElementReader {
    public boolean accepts(final Element element, final ReadContext context) {
        return ReadContext.isGraphML(element, "edge");
    }

    public Object read(final Element element, final ReadContext context) throws GraphMLParseException {
        final Object source = context.getElement(element.getAttribute("source"));
        final Object target = context.getElement(element.getAttribute("target"));
        if (!(source instanceof Node) || !(target instanceof Node)) {
            throw new GraphMLParseException("edge with unknown end node: " + element.getAttribute("id"));
        }
        final Edge edge = context.getGraph().createEdge((Node) source, (Node) target);
        context.registerElement(element.getAttribute("id"), edge);
        final Object previous = context.getCurrentElement();
        context.setCurrentElement(edge);
        readContent(element, edge, context);
        context.setCurrentElement(previous);
        return edge;
    }

    /** Reads what the edge element holds; nothing here. */
    protected void readContent(final Element element, final Edge edge, final ReadContext context) throws GraphMLParseException {
    }
}
