package graphml.io.handlers;

import a.g.a.a.aW;
import a.g.a.a.ax;
import app.graphml.io.input.ReadContext;
import app.table.ModelItem;

import org.w3c.dom.Element;

/**
 * Makes the realizer of the node being read and has the node data parser fill it.
 */
class NodeRealizerSupport implements ax {
    NodeRealizerSupport(final Object marker) {
    }

    Object read(final RealizerSerializer serializer, final Element xml, final ReadContext context) {
        final Object realizer = serializer.createRealizer(context.getGraph(), context.getCurrentElement());
        if (realizer != null) {
            ((NodeDataParser) context.lookup(aW.class)).parseNode(xml, new ModelItem(realizer), context);
        }
        return realizer;
    }
}
