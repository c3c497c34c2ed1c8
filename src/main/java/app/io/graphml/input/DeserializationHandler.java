package app.io.graphml.input;

import app.graphml.io.input.InputHandlerProvider;

/**
 * One link of the deserialization chain: sets a result on the event for the XML nodes it knows.
 */
public interface DeserializationHandler extends InputHandlerProvider {
    void onHandleDeserialization(DeserializationEvent event) throws GraphMLParseException;
}
