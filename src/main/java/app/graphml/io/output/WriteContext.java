package app.graphml.io.output;

import app.core.Graph;
import app.graph.Edge;
import app.graph.Node;
import app.graphml.io.GraphMLHandler;
import app.graphml.io.IOContext;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.XmlWriter;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The state of one write: element writers (the last registered that accepts an item writes it),
 * the serialization chain, and the document with its data keys, which are declared when first
 * asked for.
 */
public class WriteContext extends IOContext implements GraphMLWriteContext {
    private final Document document;
    private final Element root;
    private final XmlWriter writer;
    private final Map keyIds = new HashMap();

    public WriteContext(final Graph graph) {
        super(graph, ElementWriter.class, SerializationHandler.class);
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
        root = document.createElementNS(GraphMLHandler.GRAPHML_NS, "graphml");
        root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", GraphMLHandler.GRAPHML_NS);
        root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:x", GraphMLHandler.EXTENSION_NS);
        document.appendChild(root);
        writer = new DomXmlWriter(document, root);
    }

    protected boolean accepts(final Object handler, final Object item) {
        return ((ElementWriter) handler).accepts(item, this);
    }

    public Object getSerializationProperty(final String key) {
        return getProperty(key);
    }

    public XmlWriter getWriter() {
        return writer;
    }

    public boolean serialize(final Object item) throws GraphMLWriteException {
        final SerializationEvent event = new SerializationEvent(this, item);
        for (int i = 0; i < chain.size(); i++) {
            ((SerializationHandler) chain.get(i)).onHandleSerialization(event);
            if (event.isHandled()) {
                return true;
            }
        }
        return false;
    }

    /** Writes the item with the last registered writer that accepts it. */
    public void writeElement(final Object item) throws GraphMLWriteException {
        final ElementWriter elementWriter = (ElementWriter) findElementHandler(item);
        if (elementWriter == null) {
            throw new GraphMLWriteException("no writer for " + item);
        }
        elementWriter.write(item, this);
    }

    /** The id of a graph node or edge: its index behind n or e. */
    public String getId(final Object element) {
        return element instanceof Edge ? "e" + ((Edge) element).index() : "n" + ((Node) element).index();
    }

    /** The id of the data key with the given domain and name, declared ahead of the graph on first use. */
    public String getKeyId(final String domain, final String name) {
        String id = (String) keyIds.get(domain + ' ' + name);
        if (id == null) {
            id = "d" + keyIds.size();
            final Element key = document.createElementNS(GraphMLHandler.GRAPHML_NS, "key");
            key.setAttribute("id", id);
            key.setAttribute("for", domain);
            key.setAttribute("attr.name", name);
            root.insertBefore(key, root.getChildNodes().item(keyIds.size()));
            keyIds.put(domain + ' ' + name, id);
        }
        return id;
    }

    /** Writes the graph into the document and the document to the stream, in UTF-8. */
    public void writeDocument(final OutputStream out) throws GraphMLWriteException {
        writeElement(getGraph());
        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (TransformerException ex) {
            throw new GraphMLWriteException(ex.getMessage());
        }
    }
}
