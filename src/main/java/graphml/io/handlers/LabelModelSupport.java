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
        final Element model = XmlElements.first(element, "LabelModel");
        if (model != null && XmlElements.first(model, null) != null) {
            label.setLabelModel(context.deserialize(XmlElements.first(model, null)));
        }
        final Element parameter = XmlElements.first(element, "ModelParameter");
        if (parameter != null && XmlElements.first(parameter, null) != null) {
            label.setModelParameter(context.deserialize(XmlElements.first(parameter, null)));
        }
    }
}
