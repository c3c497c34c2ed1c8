package graphml.io.handlers;

import a.g.a.a.a5;
import app.graphml.io.input.ReadContext;

import org.w3c.dom.Element;

/**
 * Makes the realizer of the edge being read and fills it with the serializer.
 */
class EdgeRealizerSupport implements a5 {
    EdgeRealizerSupport(final GraphMLIOHandler handler) {
    }

    Object read(final RealizerSerializer serializer, final Element xml, final ReadContext context) {
        final Object realizer = serializer.createRealizer(context.getGraph(), context.getCurrentElement());
        if (realizer != null) {
            serializer.parse(xml, realizer, context);
        }
        return realizer;
    }
}
