package app.table;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

/**
 * Copies the selection of a graph model to a clipboard, under one shared flavor.
 */
final class ClipboardSupport {
    private static final DataFlavor FLAVOR = new DataFlavor(ClipboardGraph.class, "Graph");

    private ClipboardSupport() {
    }

    static DataFlavor getDataFlavor() {
        return FLAVOR;
    }

    static void copy(final GraphModel model, final Clipboard clipboard) {
        clipboard.setContents(new GraphTransferable(new ClipboardGraph(model)), null);
    }
}
