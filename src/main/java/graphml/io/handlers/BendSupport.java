package graphml.io.handlers;

import a.g.a.a.h;
import app.layout.NodeIntMap;

import org.w3c.dom.Element;

/**
 * Reads the bends of an edge path: its Point children, in order.
 */
class BendSupport implements h {
    BendSupport(final GraphMLIOHandler handler) {
    }

    void readBends(final Element path, final NodeIntMap layout) {
        layout.clearPoints();
        for (Object point : XmlElements.children(path, "Point")) {
            layout.addPoint(XmlElements.getDouble((Element) point, "x"), XmlElements.getDouble((Element) point, "y"));
        }
    }
}
