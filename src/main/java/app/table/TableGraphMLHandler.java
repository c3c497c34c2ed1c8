package app.table;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;

/**
 * GraphML handler for the rows and columns of table nodes; this library has no table nodes, so it handles nothing.
 */
public final class TableGraphMLHandler implements SerializationHandler, DeserializationHandler {
    public void onHandleDeserialization(final DeserializationEvent event) {
    }

    public void onHandleSerialization(final SerializationEvent event) {
    }
}
