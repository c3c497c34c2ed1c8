package app.table.graphml;

import app.graphml.io.output.OutputHandlerProvider;

/**
 * Output handler for table node data; this library has no table nodes.
 */
public class TableOutputHandler implements OutputHandlerProvider {
}
