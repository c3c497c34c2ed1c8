package app.table;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;

/**
 * GraphML handler for other label models than the port label model; this library has none, so it handles nothing.
 */
public final class ModelGraphMLHandler implements SerializationHandler, DeserializationHandler {
    public void onHandleDeserialization(final DeserializationEvent event) {
    }

    public void onHandleSerialization(final SerializationEvent event) {
    }
}
