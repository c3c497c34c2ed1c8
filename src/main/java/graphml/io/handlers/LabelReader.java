package graphml.io.handlers;

import app.graphml.io.input.ElementReader;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Reader for label elements; labels are read with their realizer, so it reads nothing.
 */
class LabelReader implements ElementReader {
    LabelReader(final GraphMLIOHandler handler) {
    }

    public boolean accepts(final Element element, final ReadContext context) {
        return false;
    }

    public Object read(final Element element, final ReadContext context) {
        return null;
    }
}
