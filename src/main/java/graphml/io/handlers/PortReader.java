package graphml.io.handlers;

import app.graphml.io.input.ElementReader;

/**
 * Reader for GraphML port elements; ports are read with their node realizer, so it reads nothing.
 */
class PortReader implements ElementReader {
    PortReader(final GraphMLIOHandler handler) {
    }
}
