/*
 * Reads and writes two GraphML elements in one fixed namespace. One holds the label model with its
 * offset and localCandidatesEnabled attributes, and one holds a label parameter with an optional
 * label id and a position. Reading acts only on element nodes in that namespace and stores the
 * built object as the event result. Writing handles PortLabelModel instances and items the model
 * recognizes as parameters, and marks those events handled. Positions 0 to 4 are written as north,
 * south, east, west and center, and parsePosition maps them back, so a round trip keeps the value.
 */
package app.table;

import app.base.Element;
import app.io.graphml.input.CreationProperties;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphElementResolver;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.output.ElementIdProvider;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.XmlWriter;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A handler for GraphML that handles the writing and reading of
 * <code>PortLabelModel</code>s and <code>PortLabelParameter</code>s.
 */
public final class PortLabelGraphMLHandler implements SerializationHandler, DeserializationHandler {

    private static final String portLabelTag = "PortLabelModel";
    private static final String portLabelParameterTag = "PortLabelModelParameter";

    /**
     * Nodes of another type, namespace or local name leave the result unset.
     */
    public void onHandleDeserialization(DeserializationEvent context) throws GraphMLParseException {
        Node node = context.getXmlNode();
        if (node.getNodeType() == Node.ELEMENT_NODE &&
                "http://www.vendor.example/xml/graphml".equals(node.getNamespaceURI())) {
            String name = node.getLocalName();
            if (portLabelTag.equals(name)) {
                // These defaults apply when an attribute is absent: offset 0 and local candidates
                // enabled.
                double offset = 0.0d;
                boolean localCandidatesEnabled = true;

                NamedNodeMap attributes = node.getAttributes();
                Node item = attributes.getNamedItem("offset");
                if (item != null) {
                    // A malformed offset throws NumberFormatException, and this method does not
                    // catch it.
                    offset = Double.parseDouble(item.getNodeValue());
                }
                item = attributes.getNamedItem("localCandidatesEnabled");
                if (item != null) {
                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // text gives false.
                    localCandidatesEnabled = Boolean.valueOf(item.getNodeValue()).booleanValue();
                }

                context.setResult(new PortLabelModel(offset, localCandidatesEnabled));
            } else if (portLabelParameterTag.equals(name)) {
                NamedNodeMap attributes = node.getAttributes();
                Node item = attributes.getNamedItem("id");
                // Owner stays null if there is no id attribute, if the id resolves to something
                // other than a NodeLabel, or if the label has no realizer.
                Object owner = null;
                if (item != null) {
                    GraphMLParseContext source = context.getContext();
                    CreationProperties properties = (CreationProperties) source.lookup(CreationProperties.class);
                    // The id of the node being created is passed to the resolver together with the
                    // label id.
                    String id = (String) properties.get("y.io.graphml.input.CreationPropertyKeys.NODE_ID");

                    final Object resolved = ((GraphElementResolver) source.lookup(GraphElementResolver.class))
                            .resolve(source, id, item.getNodeValue());
                    if (resolved instanceof NodeLabel) {
                        NodeLabel label = (NodeLabel) resolved;
                        NodeRealizer r = label.getRealizer();
                        if (r != null) {
                            owner = r.getLabelOwner(label);
                        }
                    }
                }
                // A missing position attribute gives 0, which is written as north.
                byte position = 0;
                item = attributes.getNamedItem("position");
                if (item != null) {
                    position = parsePosition(item.getNodeValue());
                }
                context.setResult(new PortLabelParameter(owner, position));
            }
        }
    }

    public void onHandleSerialization(final SerializationEvent context) throws GraphMLWriteException {
        Object model = context.getItem();
        if (model instanceof PortLabelModel) {
            final PortLabelModel labelModel = (PortLabelModel) model;
            final XmlWriter writer = context.getWriter();
            writer.writeStartElement(portLabelTag, "http://www.vendor.example/xml/graphml");
            writer.writeAttribute("offset", labelModel.getOffset());
            writer.writeAttribute("localCandidatesEnabled", labelModel.isLocalCandidatesEnabled());
            writer.writeEndElement();
            context.setHandled(true);
        } else if (PortLabelModel.isParameter(model)) {
            PortLabelParameter parameter = PortLabelModel.toParameter(model);
            XmlWriter writer = context.getWriter();

            writer.writeStartElement(portLabelParameterTag, "http://www.vendor.example/xml/graphml");

            // The id attribute is written first. When writeParameter finds no current realizer or
            // no matching label, the element carries only the position, and reading it back yields
            // a null owner.
            writeParameter(parameter, writer, context.getContext());
            writer.writeAttributeValue("position", formatPosition(parameter.position));

            writer.writeEndElement();
            context.setHandled(true);
        }
    }

    private void writeParameter(final PortLabelParameter parameter,
                                final XmlWriter writer,
                                final GraphMLWriteContext context) {
        // This is the realizer of the node currently being written. The label is looked up in it
        // by matching the parameter.
        Object currentRealizer = context.getSerializationProperty("y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER");
        if (currentRealizer instanceof NodeRealizer) {
            Element owner = (Element) context.getCurrentElement();
            NodeLabel label = PortLabelModel.findLabel((NodeRealizer) currentRealizer, parameter);
            if (label == null) return;
            writer.writeAttributeValue("id",
                    ((ElementIdProvider) context.lookup(ElementIdProvider.class)).getId(label, owner, context));
        }
    }

    /**
     * Names are matched ignoring case first. Any other text is parsed as a byte from the original
     * string, so "7" gives 7. Text that is not a number, or a number outside the byte range such
     * as "200", gives 0.
     */
    private byte parsePosition(final String position) {
        final String pos = position.toLowerCase();
        if ("north".equals(pos)) {
            return 0;
        } else if ("south".equals(pos)) {
            return 1;
        } else if ("east".equals(pos)) {
            return 2;
        } else if ("west".equals(pos)) {
            return 3;
        } else if ("center".equals(pos)) {
            return 4;
        }

        try {
            return Byte.parseByte(position);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Values outside 0 to 4 are written in decimal, for example 7 as "7", which parsePosition
     * reads back as 7.
     */
    private String formatPosition(final byte position) {
        switch (position) {
            case 0:
                return "north";
            case 1:
                return "south";
            case 2:
                return "east";
            case 3:
                return "west";
            case 4:
                return "center";
        }
        return Byte.toString(position);
    }
}
