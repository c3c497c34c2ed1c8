package app.graphml.io.input;

import app.io.graphml.input.GraphMLParseException;

import org.w3c.dom.Element;

/**
 * Reads one kind of GraphML element into the graph.
 */
public interface ElementReader {
    boolean accepts(Element element, ReadContext context);

    Object read(Element element, ReadContext context) throws GraphMLParseException;
}
