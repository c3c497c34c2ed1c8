package graphml.io.handlers;

import a.g.a.a.a5;
import app.graph.Edge;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Reads an extension element that one of the handler's serializers names into the realizer of the
 * edge being read, through the edge realizer support.
 */
class EdgeRealizerInputHandler extends NodeRealizerInputHandler {
    EdgeRealizerInputHandler(final GraphMLIOHandler handler) {
        super(handler);
    }

    protected Object read(final RealizerSerializer serializer, final Element xml, final ReadContext context) {
        if (!(context.getCurrentElement() instanceof Edge)) {
            return null;
        }
        return ((EdgeRealizerSupport) context.lookup(a5.class)).read(serializer, xml, context);
    }
}
