package graphml.io.handlers;

import app.graphml.io.input.ElementReader;

/**
 * Reader for label elements; labels are read with their realizer, so it reads nothing.
 */
class LabelReader implements ElementReader {
    LabelReader(final GraphMLIOHandler handler) {
    }
}
