package graphml.io.handlers;

import app.graphml.io.output.ElementWriter;

/**
 * Writer for GraphML port elements; ports are written with their node realizer, so it writes nothing.
 */
class PortWriter implements ElementWriter {
    PortWriter(final GraphMLIOHandler handler) {
    }
}
