package graphml.io.handlers;

import app.graphml.io.output.ElementWriter;
import app.graphml.io.output.WriteContext;

/**
 * Writer for GraphML port elements; ports are written with their node realizer, so it writes nothing.
 */
class PortWriter implements ElementWriter {
    PortWriter(final GraphMLIOHandler handler) {
    }

    public boolean accepts(final Object item, final WriteContext context) {
        return false;
    }

    public void write(final Object item, final WriteContext context) {
    }
}
