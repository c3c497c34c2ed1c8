package app.io.graphml.output;

/**
 * What serialization handlers see of a write: the writer, the lookups, the properties and the chain.
 */
public interface GraphMLWriteContext {
    Object lookup(Class type);

    Object getSerializationProperty(String key);

    /** The graph node or edge being written. */
    Object getCurrentElement();

    XmlWriter getWriter();

    /** Runs the item through the serialization chain; false if no handler took it. */
    boolean serialize(Object item) throws GraphMLWriteException;
}
