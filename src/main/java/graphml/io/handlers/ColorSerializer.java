package graphml.io.handlers;

import app.io.graphml.output.XmlWriter;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * Value serializer for colours. The realizer serializers write colours as attributes through its
 * helpers: #RRGGBB, with the alpha appended when it is not opaque; no colour writes no attribute.
 */
class ColorSerializer {
    static void write(final XmlWriter writer, final String name, final Color color) {
        if (color != null) {
            String text = String.format("#%06X", Integer.valueOf(color.getRGB() & 0xFFFFFF));
            if (color.getAlpha() != 255) {
                text += String.format("%02X", Integer.valueOf(color.getAlpha()));
            }
            writer.writeAttributeValue(name, text);
        }
    }

    /** The colour of the attribute, or null if the element has none. */
    static Color read(final Element element, final String name) {
        if (!element.hasAttribute(name)) {
            return null;
        }
        final String text = element.getAttribute(name);
        final int rgb = Integer.parseInt(text.substring(1, 7), 16);
        final int alpha = text.length() > 7 ? Integer.parseInt(text.substring(7, 9), 16) : 255;
        return new Color((alpha << 24) | rgb, true);
    }
}
