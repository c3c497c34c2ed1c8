package app.io.graphml.output;

/**
 * Hands out the id under which an item owned by a graph element is written.
 */
public interface ElementIdProvider {
    String getId(Object item, Object owner, GraphMLWriteContext context);
}
