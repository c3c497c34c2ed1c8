package graphml.io.handlers;

import app.graphml.io.input.ElementReader;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Reader for group nodes; this library's graphs are flat, so it reads nothing.
 */
class GroupNodeReader implements ElementReader {
    GroupNodeReader(final GraphMLIOHandler handler) {
    }

    public boolean accepts(final Element element, final ReadContext context) {
        return false;
    }

    public Object read(final Element element, final ReadContext context) {
        return null;
    }
}
