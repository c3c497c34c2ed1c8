package graphml.io.handlers;

import app.graph.Node;
import app.graphml.io.input.DefaultNodeReader;
import app.graphml.io.input.ReadContext;
import app.io.graphml.input.CreationProperties;
import app.io.graphml.input.GraphMLParseException;
import app.table.GraphModel;

import org.w3c.dom.Element;

/**
 * Creates nodes for any graph; for a GraphModel it also reads the node graphics data into the node's
 * realizer. While the node is read its id is the NODE_ID creation property.
 */
class NodeReader extends DefaultNodeReader {
    private static final String NODE_ID = "y.io.graphml.input.CreationPropertyKeys.NODE_ID";
    private static final String IGNORE_UNKNOWN_REALIZERS = "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS";

    NodeReader(final GraphMLIOHandler handler) {
    }

    protected void readContent(final Element element, final Node node, final ReadContext context) {
        if (context.getGraph() instanceof GraphModel) {
            final CreationProperties properties = (CreationProperties) context.lookup(CreationProperties.class);
            properties.put(NODE_ID, element.getAttribute("id"));
            readData(element, "nodegraphics", context);
            properties.remove(NODE_ID);
        }
    }

    /**
     * Runs each element in the owner's data of the named key through the deserialization chain. One
     * that no handler takes fails the read unless unknown realizers are to be ignored.
     */
    static void readData(final Element owner, final String keyName, final ReadContext context) {
        for (org.w3c.dom.Node data = owner.getFirstChild(); data != null; data = data.getNextSibling()) {
            if (ReadContext.isGraphML(data, "data") && keyName.equals(context.getKeyName(((Element) data).getAttribute("key")))) {
                for (Object child : XmlElements.children((Element) data, null)) {
                    if (context.deserialize((Element) child) == null
                            && !Boolean.TRUE.equals(context.getProperty(IGNORE_UNKNOWN_REALIZERS))) {
                        throw new GraphMLParseException("unknown realizer: " + ((Element) child).getTagName());
                    }
                }
            }
        }
    }
}
