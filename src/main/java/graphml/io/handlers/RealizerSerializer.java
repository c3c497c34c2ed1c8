package graphml.io.handlers;

import app.core.Graph;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.XmlWriter;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Writes one kind of realizer as an element of the extension namespace, named by getName, and
 * fills a realizer from such an element. By default a serializer handles nothing.
 */
public interface RealizerSerializer {
    /** The local name of the element written for a realizer, or null. */
    default String getName() {
        return null;
    }

    default boolean canHandle(final Object realizer) {
        return false;
    }

    /**
     * The realizer to fill for a node or edge of the graph being read, as the graph makes it; null
     * when the element is not of this serializer's kind.
     */
    default Object createRealizer(final Graph graph, final Object element) {
        return null;
    }

    /** Writes the content of the realizer's element. */
    default void write(final Object realizer, final XmlWriter writer, final GraphMLWriteContext context) throws GraphMLWriteException {
    }

    default void parse(final Element element, final Object realizer, final GraphMLParseContext context) {
    }

    /** The first serializer of the list that handles the realizer, or null. */
    static RealizerSerializer forRealizer(final List serializers, final Object realizer) {
        for (int i = 0; i < serializers.size(); i++) {
            final RealizerSerializer serializer = (RealizerSerializer) serializers.get(i);
            if (serializer.canHandle(realizer)) {
                return serializer;
            }
        }
        return null;
    }

    /** The first serializer of the list that writes elements of the given name, or null. */
    static RealizerSerializer forName(final List serializers, final String name) {
        for (int i = 0; i < serializers.size(); i++) {
            final RealizerSerializer serializer = (RealizerSerializer) serializers.get(i);
            if (name.equals(serializer.getName())) {
                return serializer;
            }
        }
        return null;
    }
}
