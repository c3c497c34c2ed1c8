/*
 * Parses a node's realizer element: finds the handler's serializer whose name is the element's
 * local name and lets it fill the item's realizer, with the parse context passed through.
 */
package graphml.io.handlers;

import a.g.a.a.aW;
import app.graphml.io.input.ParseContext;
import app.table.ModelItem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Fills a node's realizer from its realizer element, with the handler's serializer of that name.
 */
class DefaultNodeDataParser implements NodeDataParser, aW {
    private final GraphMLIOHandler handler;

    DefaultNodeDataParser(final GraphMLIOHandler handler) {
        this.handler = handler;
    }

    public void parseNode(final Node node, final ModelItem item, final ParseContext context) {
        final RealizerSerializer serializer = RealizerSerializer.forName(GraphMLIOHandler.getSerializers(handler), node.getLocalName());
        // An element whose name matches no serializer is skipped, leaving the realizer unchanged.
        if (serializer != null) {
            serializer.parse((Element) node, item.getRealizer(), context);
        }
    }
}
