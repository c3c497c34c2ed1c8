package app.graphml.io.output;

import app.io.graphml.output.GraphMLWriteException;

/**
 * Writes one kind of graph item as a GraphML element.
 */
public interface ElementWriter {
    boolean accepts(Object item, WriteContext context);

    void write(Object item, WriteContext context) throws GraphMLWriteException;
}
