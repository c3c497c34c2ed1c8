package graphml.io.handlers;

import app.graphml.io.output.DefaultGraphWriter;

/**
 * Writes the graph element of any graph, as the base writer does.
 */
class GraphWriter extends DefaultGraphWriter {
    GraphWriter(final GraphMLIOHandler handler) {
    }
}
