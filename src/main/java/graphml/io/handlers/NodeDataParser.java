/*
 * Declares a callback that parses a DOM node into a model item within a parse context.
 */
package graphml.io.handlers;

import app.graphml.io.input.ParseContext;
import app.table.ModelItem;

import org.w3c.dom.Node;

public interface NodeDataParser
{
    void parseNode(final Node node, final ModelItem item, final ParseContext context);
}
