package graphml.io.handlers;

import a.g.a.a.o;
import app.io.graphml.input.GraphMLParseContext;
import app.table.GraphItem;

import org.w3c.dom.Element;

/**
 * Reads a label's model and model parameter: the element inside its LabelModel and ModelParameter
 * children, through the deserialization chain.
 */
class LabelModelSupport implements o {
    LabelModelSupport(final GraphMLIOHandler handler) {
    }

    void read(final Element element, final GraphItem label, final GraphMLParseContext context) {
        final Element model = content(element, "LabelModel");
        if (model != null) {
            label.setLabelModel(context.deserialize(model));
        }
        final Element parameter = content(element, "ModelParameter");
        if (parameter != null) {
            label.setModelParameter(context.deserialize(parameter));
        }
    }

    /** The element inside the child of the given name, or null. */
    private static Element content(final Element element, final String name) {
        final Element child = XmlElements.first(element, name);
        return child == null ? null : XmlElements.first(child, null);
    }
}
