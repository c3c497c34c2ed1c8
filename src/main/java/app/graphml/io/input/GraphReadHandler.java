/*
 * Reads a GraphML root in two phases. First it scans the root's direct children for key
 * declarations and the first graph element. Then it hands that graph's direct node children,
 * followed by its edge children, to ReadContext.readElement.
 */
package app.graphml.io.input;

import app.io.graphml.input.GraphMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks a GraphML document: the keys, then every node and then every edge of its first graph, each
 * through the context's element readers.
 */
public class GraphReadHandler {
    public void read(final Element root, final ReadContext context) throws GraphMLParseException {
        Element graph = null;
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Keys are declared wherever they appear among the root's children, even after the
            // graph; only the first graph element is used, and later ones are ignored.
            if (ReadContext.isGraphML(child, "key")) {
                final Element key = (Element) child;
                context.declareKey(key.getAttribute("id"), key.getAttribute("attr.name"));
            } else if (graph == null && ReadContext.isGraphML(child, "graph")) {
                graph = (Element) child;
            }
        }
        if (graph == null) {
            throw new GraphMLParseException("no graph element");
        }
        // Nodes go in a separate pass first, so an edge listed before its end nodes still finds
        // them by id.
        readAll(graph, "node", context);
        readAll(graph, "edge", context);
    }

    private void readAll(final Element graph, final String name, final ReadContext context) throws GraphMLParseException {
        for (Node child = graph.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (ReadContext.isGraphML(child, name)) {
                // Children that no reader accepts yield null and are skipped; graphs nested inside
                // nodes are not visited by this walk.
                context.readElement((Element) child);
            }
        }
    }
}
