/*
 * Converts node realizers to and from a ShapeNode element. Writing emits, in order, a Geometry
 * child with position and size, a Colors child with fill, line and text colours, one Port child
 * per port with its id and offset, and one NodeLabel per label. writeLabel and text are shared
 * with PolyLineEdgeSerializer for edge labels. Parsing fills the graph's existing node realizer
 * from the same children, each of which may be absent, and appends ports and labels in document
 * order.
 */
package graphml.io.handlers;

import a.g.a.a.o;
import a.g.a.c.E;
import app.core.Graph;
import app.geom.Point;
import app.graph.Node;
import app.graphml.io.GraphMLHandler;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.output.ElementIdProvider;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;
import app.table.GraphItem;
import app.table.GraphModel;
import app.table.NodeLabel;
import app.table.NodeLabelRealizer;
import app.table.NodeRealizer;

import org.w3c.dom.Element;

/**
 * Serializer for node realizers: the box, the colours, the ports (offsets from the node centre,
 * written before the labels so that label parameters can name them) and the labels.
 */
class ShapeNodeSerializer implements RealizerSerializer {
    public String getName() {
        return "ShapeNode";
    }

    /**
     * NodeRealizerOutputHandler offers only NodeRealizer items by default, so its kind check and
     * this test select the same realizers.
     */
    public boolean canHandle(final Object realizer) {
        return realizer instanceof NodeRealizer;
    }

    /**
     * Returns the graph's own node realizer, so parse adds ports and labels to it rather than to a
     * fresh object; the result is null for a graph that is not a GraphModel or an element that is
     * not a node.
     */
    public Object createRealizer(final Graph graph, final Object element) {
        return graph instanceof GraphModel && element instanceof Node ? ((GraphModel) graph).getNodeRealizer((Node) element) : null;
    }

    public void write(final Object realizer, final XmlWriter writer, final GraphMLWriteContext context) throws GraphMLWriteException {
        final NodeRealizer r = (NodeRealizer) realizer;
        // The four values come from the realizer getters and are read back in a single setBounds
        // call.
        writer.writeStartElement("Geometry", GraphMLHandler.EXTENSION_NS);
        writer.writeAttribute("x", r.getX());
        writer.writeAttribute("y", r.getY());
        writer.writeAttribute("width", r.getWidth());
        writer.writeAttribute("height", r.getHeight());
        writer.writeEndElement();
        writer.writeStartElement("Colors", GraphMLHandler.EXTENSION_NS);
        ColorSerializer.write(writer, "fill", r.getFillColor());
        ColorSerializer.write(writer, "line", r.getLineColor());
        ColorSerializer.write(writer, "text", r.getTextColor());
        writer.writeEndElement();
        // Port ids are requested with the node being written as owner; PolyLineEdgeSerializer asks
        // the same provider for an edge end's port and passes the end node.
        final ElementIdProvider ids = (ElementIdProvider) context.lookup(E.class);
        for (int i = 0; i < r.portCount(); i++) {
            // The port position is written as its layout offset from the node centre, which parse
            // restores through setOffset.
            final Point offset = NodeLabel.toLayout(r.getPort(i));
            writer.writeStartElement("Port", GraphMLHandler.EXTENSION_NS);
            // Parse never reads this id attribute; on read, a port is identified only by its
            // position among the Port children.
            writer.writeAttributeValue("id", ids.getId(r.getPort(i), context.getCurrentElement(), context));
            writer.writeAttribute("x", offset.x);
            writer.writeAttribute("y", offset.y);
            writer.writeEndElement();
        }
        for (int i = 0; i < r.labelCount(); i++) {
            writeLabel("NodeLabel", r.getLabel(i), writer, context);
        }
    }

    /** Writes the label's text, and its model and parameter through the serialization chain. */
    static void writeLabel(final String name, final GraphItem label, final XmlWriter writer, final GraphMLWriteContext context) throws GraphMLWriteException {
        // The label element holds a Text child first, then the optional LabelModel and
        // ModelParameter wrappers; LabelModelSupport reads back the first element inside each
        // wrapper.
        writer.writeStartElement(name, GraphMLHandler.EXTENSION_NS);
        writer.writeStartElement("Text", GraphMLHandler.EXTENSION_NS);
        writer.writeText(label.getText());
        writer.writeEndElement();
        // A null model or parameter writes no wrapper, and on read the matching setter is then not
        // called.
        if (label.getLabelModel() != null) {
            writer.writeStartElement("LabelModel", GraphMLHandler.EXTENSION_NS);
            context.serialize(label.getLabelModel());
            writer.writeEndElement();
        }
        if (label.getModelParameter() != null) {
            writer.writeStartElement("ModelParameter", GraphMLHandler.EXTENSION_NS);
            context.serialize(label.getModelParameter());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    public void parse(final Element element, final Object realizer, final GraphMLParseContext context) {
        final NodeRealizer r = (NodeRealizer) realizer;
        // Each child is optional, and a missing Geometry or Colors leaves those realizer values
        // unchanged.
        final Element geometry = XmlElements.first(element, "Geometry");
        if (geometry != null) {
            r.setBounds(XmlElements.getDouble(geometry, "x"), XmlElements.getDouble(geometry, "y"),
                    XmlElements.getDouble(geometry, "width"), XmlElements.getDouble(geometry, "height"));
        }
        final Element colors = XmlElements.first(element, "Colors");
        if (colors != null) {
            r.setFillColor(ColorSerializer.read(colors, "fill"));
            r.setLineColor(ColorSerializer.read(colors, "line"));
            r.setTextColor(ColorSerializer.read(colors, "text"));
        }
        // ports keep their order, so each comes back under the id it was written with
        for (Object child : XmlElements.children(element, "Port")) {
            // Ports are appended in document order. If the realizer had no ports before, the third
            // Port element becomes port 2 and PortSupport resolves it under "p2".
            final NodeLabel port = new NodeLabel();
            port.setOffset(XmlElements.getDouble((Element) child, "x"), XmlElements.getDouble((Element) child, "y"));
            r.addPort(port);
        }
        final LabelModelSupport labels = (LabelModelSupport) context.lookup(o.class);
        // Labels are read only after every port has been added, so a model parameter deserialized
        // in labels.read can resolve a port of this realizer.
        for (Object child : XmlElements.children(element, "NodeLabel")) {
            final NodeLabelRealizer label = new NodeLabelRealizer();
            label.setText(text((Element) child));
            r.addLabel(label);
            labels.read((Element) child, label, context);
        }
    }

    /** The text of a label element, empty if it has none. */
    static String text(final Element label) {
        // Only the first Text child counts, and getTextContent joins all text beneath it, so
        // nested markup is flattened into one string.
        final Element text = XmlElements.first(label, "Text");
        return text == null ? "" : text.getTextContent();
    }
}
