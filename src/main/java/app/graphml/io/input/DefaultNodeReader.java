package app.graphml.io.input;

import app.graph.Node;
import app.io.graphml.input.GraphMLParseException;

import org.w3c.dom.Element;

/**
 * Creates a graph node for each GraphML node element and files it under its id; the node is the
 * context's current element while its content is read.
 */
public class DefaultNodeReader implements ElementReader {
    public boolean accepts(final Element element, final ReadContext context) {
        return ReadContext.isGraphML(element, "node");
    }

    public Object read(final Element element, final ReadContext context) throws GraphMLParseException {
        final Node node = context.getGraph().createNode();
        context.registerElement(element.getAttribute("id"), node);
        final Object previous = context.getCurrentElement();
        context.setCurrentElement(node);
        readContent(element, node, context);
        context.setCurrentElement(previous);
        return node;
    }

    /** Reads what the node element holds; nothing here. */
    protected void readContent(final Element element, final Node node, final ReadContext context) throws GraphMLParseException {
    }
}
