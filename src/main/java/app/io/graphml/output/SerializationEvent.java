package app.io.graphml.output;

/**
 * Hands one item down the serialization chain; the first handler that marks it handled ends it.
 */
public class SerializationEvent {
    private final GraphMLWriteContext context;
    private final Object item;
    private boolean handled;

    public SerializationEvent(final GraphMLWriteContext context, final Object item) {
        this.context = context;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public XmlWriter getWriter() {
        return context.getWriter();
    }

    public GraphMLWriteContext getContext() {
        return context;
    }

    public void setHandled(final boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
