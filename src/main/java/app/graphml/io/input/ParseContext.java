package app.graphml.io.input;

import app.io.graphml.input.GraphMLParseContext;

/**
 * The parse context as the read side of this framework hands it on.
 */
public interface ParseContext extends GraphMLParseContext {
}
