package graphml.io.handlers;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationHandler;

/**
 * A value serializer, registered for both reading and writing; by itself it handles nothing.
 */
abstract class ValueSerializer implements SerializationHandler, DeserializationHandler {
    public void onHandleSerialization(final SerializationEvent event) {
    }

    public void onHandleDeserialization(final DeserializationEvent event) {
    }
}
