/*
 * Tests GraphMLIOHandler end to end. A model is built with styled nodes, ports, node and port
 * labels, and an edge bound to a port that has bends and a label. It is written to a UTF-8 string,
 * read into a fresh GraphModel and compared field by field, and writing the copy must give the
 * identical text. Other tests check that reading skips node graphics no serializer recognises and
 * that addSerializer refuses null and lets an added serializer win over the built-in ones.
 */
package graphml.io.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.table.EdgeLabel;
import app.table.GraphModel;
import app.table.NodeElement;
import app.table.NodeLabel;
import app.table.NodeLabelRealizer;
import app.table.NodeRealizer;
import app.table.PortLabelModel;
import app.table.PortLabelParameter;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class GraphMLIOHandlerTest {
    private static String write(final GraphMLIOHandler handler, final GraphModel graph) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        handler.write(graph, out);
        return out.toString("UTF-8");
    }

    /**
     * Reading always uses a new handler with its default serializers.
     */
    private static GraphModel read(final String xml) throws IOException {
        final GraphModel graph = new GraphModel();
        new GraphMLIOHandler().read(graph, new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return graph;
    }

    @Test
    public void writesAndReadsBackAModel() throws IOException {
        final GraphModel graph = new GraphModel();
        final Node a = graph.createNode();
        final Node b = graph.createNode();
        final NodeRealizer ra = graph.getNodeRealizer(a);
        ra.setBounds(10, 20, 40, 30);
        // The alpha value of 128 must survive the round trip.
        ra.setFillColor(new Color(255, 200, 0, 128));
        ra.setLineColor(Color.BLUE);
        // A null text colour must come back as null, not as some colour.
        ra.setTextColor(null);
        final NodeLabel p0 = new NodeLabel();
        final NodeLabel p1 = new NodeLabel();
        p1.setOffset(20, -5);
        ra.addPort(p0);
        ra.addPort(p1);
        final NodeLabelRealizer label = new NodeLabelRealizer();
        // The text contains XML special characters and double quotes, so escaping and unescaping
        // are both exercised.
        label.setText("node <&> \"a\"");
        ra.addLabel(label);
        final NodeLabelRealizer portLabel = new NodeLabelRealizer();
        portLabel.setLabelModel(new PortLabelModel(2.5, false));
        // The parameter ties the label to p1 through its owner; after reading, findLabel must
        // resolve it to the copy's port 1.
        portLabel.setModelParameter(new PortLabelParameter(ra.getLabelOwner(p1), (byte) 2));
        ra.addLabel(portLabel);
        graph.getNodeRealizer(b).setLocation(100, 0);
        final Edge e = graph.createEdge(a, b);
        final NodeElement re = graph.getEdgeRealizer(e);
        re.setSourcePort(NodeLabel.createPort(p1));
        // The target end is a plain point rather than a port.
        re.setTargetPoint(new Point(-15, 0));
        re.addPoint(60, -40);
        re.addPoint(80.5, -40);
        re.setColor(Color.RED);
        final EdgeLabel edgeLabel = new EdgeLabel();
        edgeLabel.setText("edge");
        re.addLabel(edgeLabel);

        final String xml = write(new GraphMLIOHandler(), graph);
        final GraphModel copy = read(xml);

        assertEquals(2, copy.nodeCount());
        assertEquals(1, copy.edgeCount());
        // The copy's first node must be the source of the edge, so node order survives the round
        // trip.
        final Node ca = copy.nodes().node();
        final NodeRealizer cra = copy.getNodeRealizer(ca);
        assertEquals(40, cra.getWidth(), 0);
        assertEquals(20, cra.getY(), 0);
        assertEquals(new Color(255, 200, 0, 128), cra.getFillColor());
        assertEquals(Color.BLUE, cra.getLineColor());
        assertNull(cra.getTextColor());
        assertEquals(2, cra.portCount());
        assertEquals(20, NodeLabel.toLayout(cra.getPort(1)).x, 0);
        assertEquals("node <&> \"a\"", cra.getLabel(0).getText());
        final NodeLabelRealizer cLabel = cra.getLabel(1);
        assertEquals(2.5, ((PortLabelModel) cLabel.getLabelModel()).getOffset(), 0);
        assertSame(cra.getPort(1), PortLabelModel.findLabel(cra, cLabel.getModelParameter()));
        final Edge ce = copy.edges().edge();
        assertSame(ca, ce.source());
        final NodeElement cre = copy.getEdgeRealizer(ce);
        assertEquals(Color.RED, cre.getColor());
        assertEquals(2, cre.pointCount());
        assertEquals(80.5, cre.getPoint(1).x, 0);
        assertEquals(-15, cre.getTargetPoint().x, 0);
        assertSame(cra.getPort(1), NodeLabel.sourceOf(cre));
        assertEquals("edge", cre.getLabel(0).getText());
        // Identical output from the copy shows that the round trip loses or reorders nothing the
        // writer emits.
        assertEquals(xml, write(new GraphMLIOHandler(), copy));
    }

    @Test
    public void skipsRealizersNoSerializerKnows() throws IOException {
        // The x:Whatever element is known to no serializer, so its nested width of 99 must not be
        // applied.
        final String xml = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns' xmlns:x='http://www.vendor.example/xml/graphml'>"
                + "<key id='k' for='node' attr.name='nodegraphics'/><graph>"
                + "<node id='a'><data key='k'><x:Whatever><x:Geometry width='99'/></x:Whatever></data></node>"
                + "<node id='b'/>"
                + "<edge id='e' source='a' target='b'/></graph></graphml>";
        final GraphModel graph = read(xml);
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
        // The node keeps a width of 30 rather than 99, because the unknown graphics were skipped.
        assertEquals(30, graph.getNodeRealizer(graph.nodes().node()).getWidth(), 0);
    }

    @Test
    public void refusesNullAndPutsLaterSerializersFirst() throws IOException {
        final GraphMLIOHandler handler = new GraphMLIOHandler();
        try {
            handler.addSerializer((RealizerSerializer) null);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("serializer may not be null", ex.getMessage());
        }
        try {
            handler.addSerializer((LabelWrapper) null);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("serializer may not be null", ex.getMessage());
        }
        // This serializer accepts any realizer. Because it was added after the built-in ones and
        // still takes the node, it is written as <x:Mine/> and no ShapeNode appears.
        handler.addSerializer(new RealizerSerializer() {
            public String getName() {
                return "Mine";
            }

            public boolean canHandle(final Object realizer) {
                return true;
            }
        });
        final GraphModel graph = new GraphModel();
        graph.createNode();
        final String xml = write(handler, graph);
        assertTrue(xml, xml.contains("<x:Mine/>") && !xml.contains("ShapeNode"));
    }
}
