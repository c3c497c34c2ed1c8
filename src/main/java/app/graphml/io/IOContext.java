package app.graphml.io;

import app.core.Graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one read or write: the graph, lookups by type, properties, listeners, the element being
 * read or written, and the element handlers and chain handlers registered for it.
 */
public abstract class IOContext {
    private final Graph graph;
    private final Class elementType;
    private final Class chainType;
    private final List lookupKeys = new ArrayList();
    private final Map lookups = new HashMap();
    private final Map properties = new HashMap();
    private final EventSupport eventSupport = new EventSupport();
    private Object currentElement;
    private final List elementHandlers = new ArrayList();
    protected final List chain = new ArrayList();

    protected IOContext(final Graph graph, final Class elementType, final Class chainType) {
        this.graph = graph;
        this.elementType = elementType;
        this.chainType = chainType;
    }

    public Graph getGraph() {
        return graph;
    }

    public void setLookup(final Class type, final Object value) {
        lookupKeys.remove(type);
        lookupKeys.add(type);
        lookups.put(type, value);
    }

    /** The value bound to the type itself, else the newest bound value that is an instance of it. */
    public Object lookup(final Class type) {
        if (lookups.containsKey(type)) {
            return lookups.get(type);
        }
        for (int i = lookupKeys.size() - 1; i >= 0; i--) {
            final Object value = lookups.get(lookupKeys.get(i));
            if (type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    public void setProperty(final String key, final Object value) {
        properties.put(key, value);
    }

    public Object getProperty(final String key) {
        return properties.get(key);
    }

    public EventSupport getEventSupport() {
        return eventSupport;
    }

    /** The graph node or edge being read or written. */
    public Object getCurrentElement() {
        return currentElement;
    }

    public void setCurrentElement(final Object element) {
        currentElement = element;
    }

    /** Files an element reader or writer, or a chain handler; anything else is ignored. */
    public void register(final Object handler) {
        if (elementType.isInstance(handler)) {
            elementHandlers.add(handler);
        }
        if (chainType.isInstance(handler)) {
            chain.add(handler);
        }
    }

    /** The last registered element handler that accepts the item, or null. */
    protected Object findElementHandler(final Object item) {
        for (int i = elementHandlers.size() - 1; i >= 0; i--) {
            if (accepts(elementHandlers.get(i), item)) {
                return elementHandlers.get(i);
            }
        }
        return null;
    }

    protected abstract boolean accepts(Object handler, Object item);
}
