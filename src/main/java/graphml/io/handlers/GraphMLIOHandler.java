/*
 * Configures a GraphML handler that reads and writes graphs. The constructor fills two ordered
 * lists of pluggable serializers and registers the input and output handler providers. The
 * protected hooks each call the base version first, then add element readers or writers, value
 * serializers, lookups, listeners and flags to the read or write context. Extra readers and
 * writers are added only for a GraphModel. A graph-specific write handler is added only when
 * GraphSupport yields one. Lookup keys are classes resolved by name once and cached in static
 * fields shared by all instances.
 */
package graphml.io.handlers;

import app.core.Graph;
import app.graphml.io.GraphMLHandler;
import app.graphml.io.input.ElementReader;
import app.graphml.io.input.GraphReadHandler;
import app.graphml.io.input.ReadContext;
import app.graphml.io.output.ElementWriter;
import app.graphml.io.output.GraphWriteHandler;
import app.graphml.io.output.WriteContext;
import app.table.GraphModel;
import app.table.ModelGraphMLHandler;
import app.table.PortLabelGraphMLHandler;
import app.table.TableGraphMLHandler;
import app.table.graphml.TableInputHandler;
import app.table.graphml.TableOutputHandler;
import app.table.support.GraphSupport;

import java.util.LinkedList;
import java.util.List;

public class GraphMLIOHandler extends GraphMLHandler
{
    /**
     * Realizer serializers in priority order; addSerializer inserts at index 0, so the newest
     * entry always comes first.
     */
    private List serializers;
    /**
     * Label wrappers, kept newest-first by the LabelWrapper overload of addSerializer.
     */
    private List deserializers;
    // Classes resolved by name on first use
    static Class serializerClass;
    static Class nodeProviderClass;
    static Class edgeDataHandlerClass;
    static Class labelClass;
    static Class groupClass;
    static Class nodeRealizerClass;
    static Class edgeRealizerClass;
    static Class nodeParserClass;
    static Class portClass;
    static Class bendClass;
    static Class labelModelClass;
    static Class graphmlWriterClass;
    static Class portRealizerClass;
    
    /**
     * Adds the graph-specific write handler only when findSerializer returns one, then always
     * binds the node-provider and edge-data lookups. Each key class is loaded on the first call
     * and reused from its static field afterwards.
     */
    protected void addWriterDefaults(final Graph graph, final WriteContext context) {
        super.addWriterDefaults(graph, context);
        final GraphWriteHandler serializer = this.findSerializer(graph, context);
        if (serializer != null) {
            context.setLookup((GraphMLIOHandler.serializerClass == null) ? (GraphMLIOHandler.serializerClass = loadClass("a.g.a.c.w")) : GraphMLIOHandler.serializerClass, serializer);
        }
        context.setLookup((GraphMLIOHandler.nodeProviderClass == null) ? (GraphMLIOHandler.nodeProviderClass = loadClass("a.g.a.a.bO")) : GraphMLIOHandler.nodeProviderClass, new NodeProviderSupport(null));
        // edgeDataHandlerClass is the same cache that addReaderBindings fills, so whichever of the
        // two runs first loads the class.
        context.setLookup((GraphMLIOHandler.edgeDataHandlerClass == null) ? (GraphMLIOHandler.edgeDataHandlerClass = loadClass("a.g.a.aO")) : GraphMLIOHandler.edgeDataHandlerClass, new EdgeDataHandlerSupport(null));
    }
    
    /**
     * Returns a wrapper only for a GraphModel whose GraphSupport.of result is non-null; any other
     * graph gives null, and addWriterDefaults then skips that lookup.
     */
    protected GraphWriteHandler findSerializer(final Graph graph, final WriteContext context) {
        if (graph instanceof GraphModel) {
            final GraphSupport support = GraphSupport.of(graph);
            if (support != null) {
                return new GraphSupportWriteHandler(support, graph);
            }
        }
        return null;
    }
    
    public GraphMLIOHandler() {
        // Both lists must exist before registerDefaultSerializers runs, because addSerializer
        // inserts into serializers; moving these assignments below that call would fail with a
        // NullPointerException.
        this.serializers = new LinkedList();
        this.deserializers = new LinkedList();
        this.registerDefaultSerializers();
        this.registerWriters();
        this.registerReaders();
    }
    
    /**
     * Edge, port, label and group-node readers are registered only for a GraphModel; the node
     * reader is registered for every graph, after the others.
     */
    protected void addReaderFactories(final Graph graph, final ReadContext context) {
        super.addReaderFactories(graph, context);
        if (graph instanceof GraphModel) {
            context.register(this.createEdgeReader());
            context.register(this.createPortReader());
            context.register(this.createLabelReader());
            context.register(this.createGroupNodeReader());
        }
        context.register(this.createNodeReader());
    }
    
    /**
     * Each create method builds a new reader bound to this handler; a subclass can override one to
     * supply its own reader without changing addReaderFactories.
     */
    protected ElementReader createGroupNodeReader() {
        return new GroupNodeReader(this);
    }
    
    protected ElementReader createEdgeReader() {
        return new EdgeReader(this);
    }
    
    protected ElementReader createPortReader() {
        return new PortReader(this);
    }
    
    protected ElementReader createLabelReader() {
        return new LabelReader(this);
    }
    
    protected ElementReader createNodeReader() {
        return new NodeReader(this);
    }
    
    /**
     * Port, edge and node writers are registered only for a GraphModel, and the graph writer is
     * registered for every graph, as in addReaderFactories.
     */
    protected void addWriterFactories(final Graph graph, final WriteContext context) {
        super.addWriterFactories(graph, context);
        if (graph instanceof GraphModel) {
            context.register(this.createPortWriter());
            context.register(this.createEdgeWriter());
            context.register(this.createNodeWriter());
        }
        context.register(this.createGraphWriter());
    }
    
    /**
     * Each create method returns a new writer bound to this handler and can be overridden by a
     * subclass.
     */
    protected ElementWriter createGraphWriter() {
        return new GraphWriter(this);
    }
    
    protected ElementWriter createNodeWriter() {
        return new NodeWriter(this);
    }
    
    protected ElementWriter createEdgeWriter() {
        return new EdgeWriter(this);
    }
    
    protected ElementWriter createPortWriter() {
        return new PortWriter(this);
    }
    
    /**
     * Registers eleven value serializers, from line types through edge layout, on the write
     * context; addReaderSerializers registers the same eleven types on the read side.
     */
    protected void addWriterSerializers(final Graph graph, final WriteContext context) {
        super.addWriterSerializers(graph, context);
        context.register(new LineTypeSerializer());
        context.register(new ColorSerializer());
        context.register(new FontSerializer());
        context.register(new InsetsSerializer());
        context.register(new ShapeSerializer());
        context.register(new ArrowSerializer());
        context.register(new ImageSerializer());
        context.register(new IconSerializer());
        context.register(new PointSerializer());
        context.register(new RectangleSerializer());
        context.register(new EdgeLayoutSpec());
    }
    
    /**
     * Keep this list in step with addWriterSerializers when adding a value type.
     */
    protected void addReaderSerializers(final Graph graph, final ReadContext context) {
        super.addReaderSerializers(graph, context);
        context.register(new LineTypeSerializer());
        context.register(new ColorSerializer());
        context.register(new FontSerializer());
        context.register(new InsetsSerializer());
        context.register(new ShapeSerializer());
        context.register(new ArrowSerializer());
        context.register(new ImageSerializer());
        context.register(new IconSerializer());
        context.register(new PointSerializer());
        context.register(new RectangleSerializer());
        context.register(new EdgeLayoutSpec());
    }
    
    /**
     * Runs once, from the constructor; only the last four providers receive this handler.
     */
    private void registerReaders() {
        super.addInputHandlerProvider(new ModelGraphMLHandler());
        super.addInputHandlerProvider(new ShapeNodeInputHandler());
        super.addInputHandlerProvider(new GenericNodeInputHandler());
        super.addInputHandlerProvider(new ImageNodeInputHandler());
        super.addInputHandlerProvider(new GroupNodeInputHandler());
        super.addInputHandlerProvider(new PolyLineEdgeInputHandler());
        super.addInputHandlerProvider(new GenericEdgeInputHandler());
        super.addInputHandlerProvider(new ArcEdgeInputHandler());
        super.addInputHandlerProvider(new TableInputHandler());
        super.addInputHandlerProvider(new PortLabelGraphMLHandler());
        super.addInputHandlerProvider(new TableGraphMLHandler());
        super.addInputHandlerProvider(new NodeRealizerInputHandler(this));
        super.addInputHandlerProvider(new EdgeRealizerInputHandler(this));
        super.addInputHandlerProvider(new NodeGraphicsInputHandler(this));
        super.addInputHandlerProvider(new EdgeGraphicsInputHandler(this));
    }
    
    /**
     * Output-side counterpart of registerReaders, also run once from the constructor; the handlers
     * used on both sides, such as ModelGraphMLHandler, get a separate new instance here.
     */
    private void registerWriters() {
        super.addOutputHandlerProvider(new ModelGraphMLHandler());
        super.addOutputHandlerProvider(new ShapeNodeOutputHandler());
        super.addOutputHandlerProvider(new GenericNodeOutputHandler());
        super.addOutputHandlerProvider(new ImageNodeOutputHandler());
        super.addOutputHandlerProvider(new GroupNodeOutputHandler());
        super.addOutputHandlerProvider(new GraphItem());
        super.addOutputHandlerProvider(new GenericEdgeOutputHandler());
        super.addOutputHandlerProvider(new ArcEdgeOutputHandler());
        super.addOutputHandlerProvider(new TableOutputHandler());
        super.addOutputHandlerProvider(new PortLabelGraphMLHandler());
        super.addOutputHandlerProvider(new TableGraphMLHandler());
        super.addOutputHandlerProvider(new NodeRealizerOutputHandler(this));
        super.addOutputHandlerProvider(new EdgeRealizerOutputHandler(this));
        super.addOutputHandlerProvider(new NodeGraphicsOutputHandler(this));
        super.addOutputHandlerProvider(new EdgeGraphicsOutputHandler(this));
    }
    
    /**
     * Binds seven lookups on the read context, each keyed by a class loaded on first use;
     * edgeDataHandlerClass shares its cache with addWriterDefaults.
     */
    protected void addReaderBindings(final Graph graph, final ReadContext context) {
        super.addReaderBindings(graph, context);
        context.setLookup((GraphMLIOHandler.nodeRealizerClass == null) ? (GraphMLIOHandler.nodeRealizerClass = loadClass("a.g.a.a.ax")) : GraphMLIOHandler.nodeRealizerClass, new NodeRealizerSupport(null));
        context.setLookup((GraphMLIOHandler.edgeRealizerClass == null) ? (GraphMLIOHandler.edgeRealizerClass = loadClass("a.g.a.a.a5")) : GraphMLIOHandler.edgeRealizerClass, new EdgeRealizerSupport(this));
        context.setLookup((GraphMLIOHandler.nodeParserClass == null) ? (GraphMLIOHandler.nodeParserClass = loadClass("a.g.a.a.aW")) : GraphMLIOHandler.nodeParserClass, new DefaultNodeDataParser(this));
        context.setLookup((GraphMLIOHandler.portClass == null) ? (GraphMLIOHandler.portClass = loadClass("a.g.a.a.A")) : GraphMLIOHandler.portClass, new PortSupport(this));
        context.setLookup((GraphMLIOHandler.bendClass == null) ? (GraphMLIOHandler.bendClass = loadClass("a.g.a.a.h")) : GraphMLIOHandler.bendClass, new BendSupport(this));
        context.setLookup((GraphMLIOHandler.labelModelClass == null) ? (GraphMLIOHandler.labelModelClass = loadClass("a.g.a.a.o")) : GraphMLIOHandler.labelModelClass, new LabelModelSupport(this));
        context.setLookup((GraphMLIOHandler.edgeDataHandlerClass == null) ? (GraphMLIOHandler.edgeDataHandlerClass = loadClass("a.g.a.aO")) : GraphMLIOHandler.edgeDataHandlerClass, new EdgeDataHandlerSupport(null));
    }
    
    /**
     * Adds a LabelRealizer listener to the write context's event support and binds one lookup
     * keyed by a class loaded on first use.
     */
    protected void addWriterBindings(final Graph graph, final WriteContext context) {
        super.addWriterBindings(graph, context);
        context.getEventSupport().addListener(new LabelRealizer(this));
        context.setLookup((GraphMLIOHandler.graphmlWriterClass == null) ? (GraphMLIOHandler.graphmlWriterClass = loadClass("a.g.a.c.E")) : GraphMLIOHandler.graphmlWriterClass, new GraphMLWriterSupport());
    }
    
    /**
     * Adds a ReadEventListener bound to this handler to the read context's event support.
     */
    protected void addReaderInitializers(final Graph graph, final ReadContext context) {
        super.addReaderInitializers(graph, context);
        context.getEventSupport().addListener(new ReadEventListener(this));
    }
    
    /**
     * A GraphModel with GraphSupport gets SupportedGraphReadHandler, a GraphModel without it gets
     * PlainGraphReadHandler, and any other graph is handled by the base class.
     */
    protected GraphReadHandler findReaderHandler(final ReadContext context, final Graph graph) {
        if (graph instanceof GraphModel) {
            if (GraphSupport.of(graph) != null) {
                return new SupportedGraphReadHandler();
            }
            return new PlainGraphReadHandler();
        }
        else {
            return super.findReaderHandler(context, graph);
        }
    }
    
    /**
     * Each addSerializer call inserts at the front, so afterwards the list runs from
     * SvgEdgeSerializer down to ShapeNodeSerializer, and any serializer a caller adds later comes
     * before all of these.
     */
    protected void registerDefaultSerializers() {
        this.addSerializer(new ShapeNodeSerializer());
        this.addSerializer(new GenericNodeSerializer());
        this.addSerializer(new ImageNodeSerializer());
        this.addSerializer(new GroupNodeSerializer());
        this.addSerializer(new TableNodeSerializer());
        this.addSerializer(new ProxyNodeSerializer());
        this.addSerializer(new SvgNodeSerializer());
        this.addSerializer(new PolyLineEdgeSerializer());
        this.addSerializer(new QuadCurveEdgeSerializer());
        this.addSerializer(new BezierEdgeSerializer());
        this.addSerializer(new ArcEdgeSerializer());
        this.addSerializer(new SplineEdgeSerializer());
        this.addSerializer(new GenericEdgeSerializer());
        this.addSerializer(new SvgEdgeSerializer());
    }
    
    /**
     * After the base properties, sets the write-side IGNORE_UNKNOWN_REALIZERS key to Boolean.TRUE.
     */
    protected void writeProperties(final Graph graph, final WriteContext context) {
        super.writeProperties(graph, context);
        context.setProperty("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
    }
    
    /**
     * After the base properties, sets three read-side keys to Boolean.TRUE: unknown realizers,
     * resource errors and postprocessor errors.
     */
    protected void readProperties(final Graph graph, final ReadContext context) {
        super.readProperties(graph, context);
        context.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
        context.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS", Boolean.TRUE);
        context.setProperty("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", Boolean.TRUE);
    }
    
    /**
     * Null throws IllegalArgumentException; duplicates are not checked, so adding the same
     * serializer twice stores it twice.
     */
    public void addSerializer(final RealizerSerializer serializer) {
        if (serializer != null) {
            this.serializers.add(0, serializer);
            return;
        }
        throw new IllegalArgumentException("serializer may not be null");
    }
    
    /**
     * Goes into deserializers, not serializers, with the same null check and front insertion.
     */
    public void addSerializer(final LabelWrapper labelWrapper) {
        if (labelWrapper != null) {
            this.deserializers.add(0, labelWrapper);
            return;
        }
        throw new IllegalArgumentException("serializer may not be null");
    }
    
    /**
     * List.remove drops only the first equal entry and does nothing if none is present.
     */
    public void removeSerializer(final RealizerSerializer serializer) {
        this.serializers.remove(serializer);
    }
    
    public void removeSerializer(final LabelWrapper labelWrapper) {
        this.deserializers.remove(labelWrapper);
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, so
     * the lookup-binding methods above need no throws clause.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Returns the live list, not a copy, so later addSerializer or removeSerializer calls show
     * through it, and changes made through it affect this handler.
     */
    static List getSerializers(final GraphMLIOHandler graphMLIOHandler) {
        return graphMLIOHandler.serializers;
    }
    
    /**
     * Also returns the live deserializers list.
     */
    static List getDeserializers(final GraphMLIOHandler graphMLIOHandler) {
        return graphMLIOHandler.deserializers;
    }
}
