/*
 * An IOException that reports a failed GraphML write by message.
 */
package app.io.graphml.output;

import java.io.IOException;

public class GraphMLWriteException extends IOException {
    public GraphMLWriteException(final String message) {
        super(message);
    }
}
