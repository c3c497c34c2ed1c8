package graphml.io.handlers;

import a.g.a.a.ax;
import app.graphml.io.input.ReadContext;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an extension element that one of the handler's serializers names into the realizer of the
 * node being read, through the node realizer support.
 */
class NodeRealizerInputHandler implements DeserializationHandler {
    private final GraphMLIOHandler handler;

    NodeRealizerInputHandler(final GraphMLIOHandler handler) {
        this.handler = handler;
    }

    public void onHandleDeserialization(final DeserializationEvent event) {
        final Node xml = event.getXmlNode();
        if (XmlElements.isExtension(xml)) {
            final RealizerSerializer serializer = RealizerSerializer.forName(GraphMLIOHandler.getSerializers(handler), xml.getLocalName());
            if (serializer != null) {
                final Object realizer = read(serializer, (Element) xml, (ReadContext) event.getContext());
                if (realizer != null) {
                    event.setResult(realizer);
                }
            }
        }
    }

    /** The realizer made and filled; null while no node is being read. */
    protected Object read(final RealizerSerializer serializer, final Element xml, final ReadContext context) {
        if (!(context.getCurrentElement() instanceof app.graph.Node)) {
            return null;
        }
        return ((NodeRealizerSupport) context.lookup(ax.class)).read(serializer, xml, context);
    }
}
