package graphml.io.handlers;

import app.graphml.io.input.ElementReader;

/**
 * Reader for group nodes; this library's graphs are flat, so it reads nothing.
 */
class GroupNodeReader implements ElementReader {
    GroupNodeReader(final GraphMLIOHandler handler) {
    }
}
