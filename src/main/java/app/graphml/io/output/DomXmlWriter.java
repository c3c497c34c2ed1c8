/*
 * Builds the XML with a cursor node. Starting an element appends it under the cursor and moves the
 * cursor down to it, ending moves the cursor back to its parent, and attributes and text go onto
 * the cursor.
 */
package app.graphml.io.output;

import app.graphml.io.GraphMLHandler;
import app.io.graphml.output.XmlWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the written XML as a DOM tree below a given element. GraphML elements take the default
 * namespace, extension elements the prefix x.
 */
class DomXmlWriter implements XmlWriter {
    private final Document document;
    private Node current;

    DomXmlWriter(final Document document, final Node current) {
        this.document = document;
        this.current = current;
    }

    public void writeStartElement(final String localName, final String namespaceURI) {
        // Only the extension namespace gets the x prefix, which the root element declares; any
        // other namespace is written without a prefix.
        final String name = GraphMLHandler.EXTENSION_NS.equals(namespaceURI) ? "x:" + localName : localName;
        current = current.appendChild(document.createElementNS(namespaceURI, name));
    }

    public void writeAttribute(final String name, final double value) {
        // Double.toString gives forms such as 1.0 or 1.0E-6, whatever the locale.
        writeAttributeValue(name, Double.toString(value));
    }

    public void writeAttribute(final String name, final boolean value) {
        writeAttributeValue(name, String.valueOf(value));
    }

    public void writeAttributeValue(final String name, final String value) {
        ((Element) current).setAttribute(name, value);
    }

    public void writeText(final String text) {
        current.appendChild(document.createTextNode(text));
    }

    public void writeEndElement() {
        current = current.getParentNode();
    }
}
