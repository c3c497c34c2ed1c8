package app.graphml.io;

/**
 * Where the listeners of one read or write are registered. This framework fires no events, so it
 * keeps none.
 */
public class EventSupport {
    public void addListener(final Object listener) {
    }
}
