package app.graphml.io.output;

import app.io.graphml.output.GraphMLWriteException;

/**
 * Writes one kind of graph item as a GraphML element. By default a writer accepts nothing.
 */
public interface ElementWriter {
    default boolean accepts(final Object item, final WriteContext context) {
        return false;
    }

    default void write(final Object item, final WriteContext context) throws GraphMLWriteException {
    }
}
