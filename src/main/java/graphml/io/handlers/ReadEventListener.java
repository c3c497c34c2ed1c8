package graphml.io.handlers;

/**
 * Listener for the events of a read; the framework fires none.
 */
class ReadEventListener {
    ReadEventListener(final GraphMLIOHandler handler) {
    }
}
