package app.io.graphml.input;

/**
 * A document that cannot be read into the graph. Unchecked, because node data parsers declare none.
 */
public class GraphMLParseException extends RuntimeException {
    public GraphMLParseException(final String message) {
        super(message);
    }
}
