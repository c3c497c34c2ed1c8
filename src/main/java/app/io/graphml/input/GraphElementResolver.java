package app.io.graphml.input;

/**
 * Finds the element with the given id that belongs to the node with the given id.
 */
public interface GraphElementResolver {
    Object resolve(GraphMLParseContext context, String nodeId, String id);
}
