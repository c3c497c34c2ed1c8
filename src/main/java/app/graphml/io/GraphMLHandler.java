/*
 * Drives GraphML output and input around a fresh WriteContext or ReadContext for each call.
 * Providers collected through addInputHandlerProvider and addOutputHandlerProvider are registered
 * only after all hooks have run. A context picks the last registered element handler that accepts
 * an item, so providers win over the default readers and writers registered by the factory hooks.
 * Chain handlers run in registration order. The parsed document is walked by whatever handler
 * findReaderHandler returns.
 */
package app.graphml.io;

import app.core.Graph;
import app.graphml.io.input.DefaultEdgeReader;
import app.graphml.io.input.DefaultNodeReader;
import app.graphml.io.input.GraphReadHandler;
import app.graphml.io.input.InputHandlerProvider;
import app.graphml.io.input.ReadContext;
import app.graphml.io.output.DefaultEdgeWriter;
import app.graphml.io.output.DefaultGraphWriter;
import app.graphml.io.output.DefaultNodeWriter;
import app.graphml.io.output.OutputHandlerProvider;
import app.graphml.io.output.WriteContext;
import app.io.graphml.input.GraphMLParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Writes a graph to GraphML and reads it back. Each write and read makes a fresh context and calls
 * every hook once, in a fixed order, before the document is written or walked; subclasses add
 * their readers, writers, chain handlers, lookups and properties there.
 */
public class GraphMLHandler {
    /**
     * ReadContext.isGraphML compares element namespaces against this value, so only elements in
     * this namespace are read as keys, graphs, nodes or edges.
     */
    public static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";
    public static final String EXTENSION_NS = "http://www.vendor.example/xml/graphml";

    /**
     * These lists live as long as the handler and are registered into every later context, so a
     * provider added once applies to all following reads or writes.
     */
    private final List inputProviders = new ArrayList();
    private final List outputProviders = new ArrayList();

    public void write(final Graph graph, final OutputStream out) throws IOException {
        final WriteContext context = new WriteContext(graph);
        writeProperties(graph, context);
        addWriterDefaults(graph, context);
        addWriterFactories(graph, context);
        addWriterSerializers(graph, context);
        addWriterBindings(graph, context);
        for (int i = 0; i < outputProviders.size(); i++) {
            context.register(outputProviders.get(i));
        }
        context.writeDocument(out);
    }

    /** Reads the document into the given graph, adding to what it holds. */
    public void read(final Graph graph, final InputStream in) throws IOException {
        final Document document;
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // handlers match elements by namespace and local name
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | SAXException ex) {
            // Parser setup and XML syntax errors both surface as a GraphMLParseException that
            // carries the parser's message.
            throw new GraphMLParseException(ex.getMessage());
        }
        final ReadContext context = new ReadContext(graph);
        readProperties(graph, context);
        addReaderFactories(graph, context);
        addReaderSerializers(graph, context);
        addReaderBindings(graph, context);
        addReaderInitializers(graph, context);
        for (int i = 0; i < inputProviders.size(); i++) {
            context.register(inputProviders.get(i));
        }
        // The walker starts at the root element and gets a context that every hook and provider
        // has already filled.
        findReaderHandler(context, graph).read(document.getDocumentElement(), context);
    }

    protected void addInputHandlerProvider(final InputHandlerProvider provider) {
        inputProviders.add(provider);
    }

    protected void addOutputHandlerProvider(final OutputHandlerProvider provider) {
        outputProviders.add(provider);
    }

    protected void writeProperties(final Graph graph, final WriteContext context) {
    }

    protected void addWriterDefaults(final Graph graph, final WriteContext context) {
    }

    protected void addWriterFactories(final Graph graph, final WriteContext context) {
        // A subclass that overrides this without calling super loses these default writers; a
        // writer registered later for the same items takes precedence over them.
        context.register(new DefaultGraphWriter());
        context.register(new DefaultNodeWriter());
        context.register(new DefaultEdgeWriter());
    }

    protected void addWriterSerializers(final Graph graph, final WriteContext context) {
    }

    protected void addWriterBindings(final Graph graph, final WriteContext context) {
    }

    protected void readProperties(final Graph graph, final ReadContext context) {
    }

    protected void addReaderFactories(final Graph graph, final ReadContext context) {
        // A plain read needs both defaults: without the node reader no ids are registered, and
        // every edge then fails its end-node check.
        context.register(new DefaultNodeReader());
        context.register(new DefaultEdgeReader());
    }

    protected void addReaderSerializers(final Graph graph, final ReadContext context) {
    }

    protected void addReaderBindings(final Graph graph, final ReadContext context) {
    }

    protected void addReaderInitializers(final Graph graph, final ReadContext context) {
    }

    protected GraphReadHandler findReaderHandler(final ReadContext context, final Graph graph) {
        // Returns a new walker for each read, so no state carries over between reads; override
        // this to walk the document differently.
        return new GraphReadHandler();
    }
}
