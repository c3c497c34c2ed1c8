package app.io.graphml.input;

import app.core.Graph;

import org.w3c.dom.Node;

/**
 * What deserialization handlers see of a read: the graph, the lookups and the chain.
 */
public interface GraphMLParseContext {
    Object lookup(Class type);

    Graph getGraph();

    /** Runs the node through the deserialization chain; null if no handler took it. */
    Object deserialize(Node node) throws GraphMLParseException;
}
