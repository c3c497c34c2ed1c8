package app.graphml.io.input;

import app.core.Graph;
import app.graphml.io.GraphMLHandler;
import app.graphml.io.IOContext;
import app.io.graphml.input.CreationProperties;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The state of one read: element readers (the last registered that accepts an element reads it),
 * the deserialization chain, the graph elements read so far by id, and the declared data keys.
 */
public class ReadContext extends IOContext implements ParseContext {
    private final Map elements = new HashMap();
    private final Map keyNames = new HashMap();

    public ReadContext(final Graph graph) {
        super(graph, ElementReader.class, DeserializationHandler.class);
        setLookup(CreationProperties.class, new CreationProperties());
    }

    protected boolean accepts(final Object handler, final Object item) {
        return ((ElementReader) handler).accepts((Element) item, this);
    }

    /** Reads the element with the last registered reader that accepts it; null if none does. */
    public Object readElement(final Element element) throws GraphMLParseException {
        final ElementReader reader = (ElementReader) findElementHandler(element);
        return reader == null ? null : reader.read(element, this);
    }

    public Object deserialize(final Node node) throws GraphMLParseException {
        final DeserializationEvent event = new DeserializationEvent(this, node);
        for (int i = 0; i < chain.size(); i++) {
            ((DeserializationHandler) chain.get(i)).onHandleDeserialization(event);
            if (event.isHandled()) {
                return event.getResult();
            }
        }
        return null;
    }

    public void registerElement(final String id, final Object element) {
        elements.put(id, element);
    }

    public Object getElement(final String id) {
        return elements.get(id);
    }

    public void declareKey(final String id, final String name) {
        keyNames.put(id, name);
    }

    /** The attr.name of the key with the given id, or null. */
    public String getKeyName(final String id) {
        return (String) keyNames.get(id);
    }

    /** True for an element of the GraphML namespace with the given local name. */
    public static boolean isGraphML(final Node node, final String localName) {
        return node.getNodeType() == Node.ELEMENT_NODE && GraphMLHandler.GRAPHML_NS.equals(node.getNamespaceURI())
                && localName.equals(node.getLocalName());
    }
}
