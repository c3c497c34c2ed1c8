/*
 * Tests the GraphML handling of port label models in both directions. Writing goes through
 * GraphMLIOHandler, and the output is searched for PortLabelModel and PortLabelModelParameter
 * elements in the vendor namespace. Reading wraps a single element in a DeserializationEvent,
 * passes it to PortLabelGraphMLHandler and takes the event's result, which is null when the
 * handler declines the element.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.graphml.io.input.ReadContext;
import app.io.graphml.input.DeserializationEvent;
import graphml.io.handlers.GraphMLIOHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortLabelGraphMLHandlerTest {
    /**
     * Both written and read elements must carry this namespace URI; an element with the right name
     * but no namespace is ignored on read.
     */
    private static final String NS = "http://www.vendor.example/xml/graphml";

    private static Document parse(final String xml) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS and for the handler to see
        // namespace URIs at all.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    private static Object read(final String element) throws Exception {
        // The x prefix is declared by rewriting the closing "/>", so this only works for empty
        // elements. For "<PortLabelModel/>" the declaration is added, but the unprefixed element
        // still ends up in no namespace.
        final Document doc = parse(element.replace("/>", " xmlns:x='" + NS + "'/>"));
        final DeserializationEvent event = new DeserializationEvent(new ReadContext(new GraphModel()), doc.getDocumentElement());
        new PortLabelGraphMLHandler().onHandleDeserialization(event);
        return event.getResult();
    }

    private static byte position(final String value) throws Exception {
        return ((PortLabelParameter) read("<x:PortLabelModelParameter position='" + value + "'/>")).position;
    }

    @Test
    public void writesItsElementsInItsNamespace() throws Exception {
        final GraphModel graph = new GraphModel();
        final NodeRealizer realizer = graph.getNodeRealizer(graph.createNode());
        final NodeLabel port = new NodeLabel();
        realizer.addPort(port);
        final NodeLabelRealizer label = new NodeLabelRealizer();
        label.setLabelModel(new PortLabelModel(1.5, false));
        // Position byte 3 is expected to be written as "west".
        label.setModelParameter(new PortLabelParameter(realizer.getLabelOwner(port), (byte) 3));
        realizer.addLabel(label);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        new GraphMLIOHandler().write(graph, out);
        final Document doc = parse(out.toString("UTF-8"));
        final Element model = (Element) doc.getElementsByTagNameNS(NS, "PortLabelModel").item(0);
        assertEquals("1.5", model.getAttribute("offset"));
        assertEquals("false", model.getAttribute("localCandidatesEnabled"));
        final NodeList parameters = doc.getElementsByTagNameNS(NS, "PortLabelModelParameter");
        assertEquals("west", ((Element) parameters.item(0)).getAttribute("position"));
        // The parameter element also carries an id, "p0" here, for the single port.
        assertEquals("p0", ((Element) parameters.item(0)).getAttribute("id"));
    }

    @Test
    public void readsDefaultsPositionsAndOnlyItsOwnElements() throws Exception {
        final PortLabelModel model = (PortLabelModel) read("<x:PortLabelModel/>");
        // A missing offset reads as 0 and a missing localCandidatesEnabled reads as true.
        assertEquals(0.0, model.getOffset(), 0);
        assertTrue(model.isLocalCandidatesEnabled());
        // "yes" reads as false, so this attribute does not accept loose spellings of true.
        assertFalse(((PortLabelModel) read("<x:PortLabelModel localCandidatesEnabled='yes'/>")).isLocalCandidatesEnabled());
        assertNull(((PortLabelParameter) read("<x:PortLabelModelParameter/>")).owner);
        // Position names match regardless of case ("EaSt" gives 2), a decimal number is taken as
        // written (17), and an unknown word falls back to 0.
        assertEquals(2, position("EaSt"));
        assertEquals(17, position("17"));
        assertEquals(0, position("up"));
        assertNull(read("<x:Other/>"));
        assertNull(read("<PortLabelModel/>"));
    }
}
