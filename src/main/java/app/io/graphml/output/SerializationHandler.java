package app.io.graphml.output;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * One link of the serialization chain: writes the items it knows and marks the event handled.
 */
public interface SerializationHandler extends OutputHandlerProvider {
    void onHandleSerialization(SerializationEvent event) throws GraphMLWriteException;
}
