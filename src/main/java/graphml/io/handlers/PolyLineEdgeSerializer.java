/*
 * Converts edge realizers to and from a PolyLineEdge element. Writing emits a Path child with the
 * two end points, optional port ids for the ends and one Point child per bend, then a LineStyle
 * child with the colour, then one EdgeLabel per label through the label writer shared with
 * ShapeNodeSerializer. Reading fills the graph's own edge realizer from the same children. Ports
 * are looked up by id in the end nodes' realizers through PortSupport, bends are read by
 * BendSupport and labels by LabelModelSupport, each taken from the parse context.
 */
package graphml.io.handlers;

import a.g.a.a.A;
import a.g.a.a.h;
import a.g.a.a.o;
import a.g.a.c.E;
import app.core.Graph;
import app.geom.Point;
import app.graph.Edge;
import app.graphml.io.GraphMLHandler;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.output.ElementIdProvider;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;
import app.table.EdgeLabel;
import app.table.GraphModel;
import app.table.NodeElement;
import app.table.NodeLabel;

import org.w3c.dom.Element;

/**
 * Serializer for edge realizers: the path (end points relative to the node centres, the ports the
 * ends are attached to, the bends), the line colour and the labels.
 */
class PolyLineEdgeSerializer implements RealizerSerializer {
    public String getName() {
        return "PolyLineEdge";
    }

    /**
     * forRealizer returns the first serializer in the list that accepts a realizer, so an earlier
     * serializer that also accepts NodeElement would be chosen instead of this one.
     */
    public boolean canHandle(final Object realizer) {
        return realizer instanceof NodeElement;
    }

    /**
     * Returns the graph's existing edge realizer rather than a new object, so parse fills it in
     * place; the result is null for a graph that is not a GraphModel or an element that is not an
     * edge.
     */
    public Object createRealizer(final Graph graph, final Object element) {
        return graph instanceof GraphModel && element instanceof Edge ? ((GraphModel) graph).getEdgeRealizer((Edge) element) : null;
    }

    public void write(final Object realizer, final XmlWriter writer, final GraphMLWriteContext context) throws GraphMLWriteException {
        final NodeElement r = (NodeElement) realizer;
        // One id provider serves both ends, and each port id is requested together with the node
        // at that end of the edge.
        final ElementIdProvider ids = (ElementIdProvider) context.lookup(E.class);
        writer.writeStartElement("Path", GraphMLHandler.EXTENSION_NS);
        writer.writeAttribute("sx", r.getSourcePoint().x);
        writer.writeAttribute("sy", r.getSourcePoint().y);
        writer.writeAttribute("tx", r.getTargetPoint().x);
        writer.writeAttribute("ty", r.getTargetPoint().y);
        // A port attribute is written only for an end attached to a port; without one, parse
        // leaves that end's port as it is and restores only the point.
        if (NodeLabel.sourceOf(r) != null) {
            writer.writeAttributeValue("sourcePort", ids.getId(NodeLabel.sourceOf(r), r.getEdge().source(), context));
        }
        if (NodeLabel.targetOf(r) != null) {
            writer.writeAttributeValue("targetPort", ids.getId(NodeLabel.targetOf(r), r.getEdge().target(), context));
        }
        // Bends are written in index order as Point children of Path, and BendSupport reads them
        // back from that same Path element.
        for (int i = 0; i < r.pointCount(); i++) {
            writer.writeStartElement("Point", GraphMLHandler.EXTENSION_NS);
            writer.writeAttribute("x", r.getPoint(i).x);
            writer.writeAttribute("y", r.getPoint(i).y);
            writer.writeEndElement();
        }
        writer.writeEndElement();
        writer.writeStartElement("LineStyle", GraphMLHandler.EXTENSION_NS);
        ColorSerializer.write(writer, "color", r.getColor());
        writer.writeEndElement();
        // Edge labels have the same layout as node labels; only the element name differs, and
        // parse selects them by that name.
        for (int i = 0; i < r.labelCount(); i++) {
            ShapeNodeSerializer.writeLabel("EdgeLabel", r.getLabel(i), writer, context);
        }
    }

    public void parse(final Element element, final Object realizer, final GraphMLParseContext context) {
        final NodeElement r = (NodeElement) realizer;
        final Element path = XmlElements.first(element, "Path");
        // Without a Path child, the ends, ports and bends stay as the graph's realizer already has
        // them.
        if (path != null) {
            final GraphModel graph = (GraphModel) context.getGraph();
            // PortSupport.find matches an id only if it equals "p" followed by a port index of the
            // end node's realizer. For "p1" on a realizer with three ports it returns port 1; "p3"
            // there, or any other id, gives null, and that end keeps its current port.
            final PortSupport ports = (PortSupport) context.lookup(A.class);
            if (path.hasAttribute("sourcePort")) {
                final NodeLabel port = ports.find(graph.getNodeRealizer(r.getEdge().source()), path.getAttribute("sourcePort"));
                if (port != null) {
                    r.setSourcePort(NodeLabel.createPort(port));
                }
            }
            if (path.hasAttribute("targetPort")) {
                final NodeLabel port = ports.find(graph.getNodeRealizer(r.getEdge().target()), path.getAttribute("targetPort"));
                if (port != null) {
                    r.setTargetPort(NodeLabel.createPort(port));
                }
            }
            // the ends as they were written, which a layout may have moved off their ports
            r.setSourcePoint(new Point(XmlElements.getDouble(path, "sx"), XmlElements.getDouble(path, "sy")));
            r.setTargetPoint(new Point(XmlElements.getDouble(path, "tx"), XmlElements.getDouble(path, "ty")));
            ((BendSupport) context.lookup(h.class)).readBends(path, r);
        }
        // Without a LineStyle child, the colour is left unchanged.
        final Element line = XmlElements.first(element, "LineStyle");
        if (line != null) {
            r.setColor(ColorSerializer.read(line, "color"));
        }
        // The label support is fetched once for all labels; each label is added to the realizer
        // before its model and parameter are read into it.
        final LabelModelSupport labels = (LabelModelSupport) context.lookup(o.class);
        for (Object child : XmlElements.children(element, "EdgeLabel")) {
            final EdgeLabel label = new EdgeLabel();
            label.setText(ShapeNodeSerializer.text((Element) child));
            r.addLabel(label);
            labels.read((Element) child, label, context);
        }
    }
}
