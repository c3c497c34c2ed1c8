package app.graphml.io;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners registered for one read or write.
 */
public class EventSupport {
    private final List listeners = new ArrayList();

    public void addListener(final Object listener) {
        listeners.add(listener);
    }
}
