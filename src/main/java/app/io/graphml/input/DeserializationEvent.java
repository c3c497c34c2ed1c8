package app.io.graphml.input;

import org.w3c.dom.Node;

/**
 * Hands one XML node down the deserialization chain; the first handler that sets a result ends it.
 */
public class DeserializationEvent {
    private final GraphMLParseContext context;
    private final Node xmlNode;
    private Object result;
    private boolean handled;

    public DeserializationEvent(final GraphMLParseContext context, final Node xmlNode) {
        this.context = context;
        this.xmlNode = xmlNode;
    }

    public Node getXmlNode() {
        return xmlNode;
    }

    public GraphMLParseContext getContext() {
        return context;
    }

    public void setResult(final Object result) {
        this.result = result;
        this.handled = true;
    }

    public Object getResult() {
        return result;
    }

    public boolean isHandled() {
        return handled;
    }
}
