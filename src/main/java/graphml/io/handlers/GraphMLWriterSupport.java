package graphml.io.handlers;

import a.g.a.c.E;
import app.io.graphml.output.ElementIdProvider;
import app.io.graphml.output.GraphMLWriteContext;
import app.table.NodeLabel;
import app.table.NodeRealizer;

/**
 * Hands out the ids of ports: p and the port's index in its realizer.
 */
class GraphMLWriterSupport implements ElementIdProvider, E {
    public String getId(final Object item, final Object owner, final GraphMLWriteContext context) {
        final NodeRealizer realizer = ((NodeLabel) item).getRealizer();
        for (int i = 0; i < realizer.portCount(); i++) {
            if (realizer.getPort(i) == item) {
                return "p" + i;
            }
        }
        return null;
    }
}
