/*
 * Puts a ClipboardGraph on the clipboard under the single flavor ClipboardSupport supplies.
 * getTransferData returns the held object itself, not a copy, for that flavor and throws
 * UnsupportedFlavorException for any other.
 */
package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class GraphTransferable implements Transferable {
    private ClipboardGraph graph;

    GraphTransferable(final ClipboardGraph graph) {
        this.graph = graph;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // A new one-element array is built on each call, so a caller that changes the array does
        // not affect later calls.
        return new DataFlavor[]{ClipboardSupport.getDataFlavor()};
    }

    @Override
    public boolean isDataFlavorSupported(final DataFlavor dataFlavor) {
        // Uses equals, so a null flavor gives false.
        return ClipboardSupport.getDataFlavor().equals(dataFlavor);
    }

    @Override
    public Object getTransferData(final DataFlavor dataFlavor) throws UnsupportedFlavorException, IOException {
        try {
            // Accepts exactly the flavors isDataFlavorSupported accepts, an equal but distinct
            // instance too.
            if (!this.isDataFlavorSupported(dataFlavor)) {
                throw new UnsupportedFlavorException(dataFlavor);
            }
        }
        catch (UnsupportedFlavorException ex) {
            throw ex;
        }
        // Returns the graph reference held since construction.
        return this.graph;
    }
}
