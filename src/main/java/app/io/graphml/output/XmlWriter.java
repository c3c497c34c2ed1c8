package app.io.graphml.output;

/**
 * Writes XML one element at a time; attributes and text go to the element last started.
 */
public interface XmlWriter {
    void writeStartElement(String localName, String namespaceURI);

    void writeAttribute(String name, double value);

    void writeAttribute(String name, boolean value);

    void writeAttributeValue(String name, String value);

    void writeText(String text);

    void writeEndElement();
}
