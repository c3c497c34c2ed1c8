package graphml.io.handlers;

/**
 * Listener for the events of a write; the framework fires none.
 */
class LabelRealizer {
    LabelRealizer(final GraphMLIOHandler handler) {
    }
}
