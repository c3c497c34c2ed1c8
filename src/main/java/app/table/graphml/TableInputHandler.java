package app.table.graphml;

import app.graphml.io.input.InputHandlerProvider;

/**
 * Input handler for table node data; this library has no table nodes.
 */
public class TableInputHandler implements InputHandlerProvider {
}
