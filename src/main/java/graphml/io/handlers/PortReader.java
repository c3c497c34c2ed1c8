package graphml.io.handlers;

import app.graphml.io.input.ElementReader;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Reader for GraphML port elements; ports are read with their node realizer, so it reads nothing.
 */
class PortReader implements ElementReader {
    PortReader(final GraphMLIOHandler handler) {
    }

    public boolean accepts(final Element element, final ReadContext context) {
        return false;
    }

    public Object read(final Element element, final ReadContext context) {
        return null;
    }
}
