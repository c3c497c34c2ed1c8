/*
 * Static DOM helpers: isExtension tests for an element in GraphMLHandler.EXTENSION_NS, children
 * gathers matching element children in document order, first takes the head of that list, and
 * getDouble reads a numeric attribute.
 */
package graphml.io.handlers;

import app.graphml.io.GraphMLHandler;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds the extension-namespace children of an element and reads their attributes.
 */
final class XmlElements {
    private XmlElements() {
    }

    static boolean isExtension(final Node node) {
        return node.getNodeType() == Node.ELEMENT_NODE && GraphMLHandler.EXTENSION_NS.equals(node.getNamespaceURI());
    }

    /** The extension children with the given local name, or all element children for null. */
    static List children(final Element parent, final String name) {
        final List result = new ArrayList();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // && binds tighter than ||, so a null name skips the namespace test, while a given
            // name needs both the extension namespace and an equal local name.
            if (child.getNodeType() == Node.ELEMENT_NODE && (name == null || isExtension(child) && name.equals(child.getLocalName()))) {
                result.add(child);
            }
        }
        return result;
    }

    static Element first(final Element parent, final String name) {
        final List children = children(parent, name);
        // Null when nothing matches.
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    static double getDouble(final Element element, final String name) {
        // An absent attribute reads as 0; a present value that is not a number makes parseDouble
        // throw NumberFormatException.
        return element.hasAttribute(name) ? Double.parseDouble(element.getAttribute(name)) : 0;
    }
}
