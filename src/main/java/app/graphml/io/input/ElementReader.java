package app.graphml.io.input;

import app.io.graphml.input.GraphMLParseException;

import org.w3c.dom.Element;

/**
 * Reads one kind of GraphML element into the graph. By default a reader accepts nothing.
 */
public interface ElementReader {
    default boolean accepts(final Element element, final ReadContext context) {
        return false;
    }

    default Object read(final Element element, final ReadContext context) throws GraphMLParseException {
        return null;
    }
}
