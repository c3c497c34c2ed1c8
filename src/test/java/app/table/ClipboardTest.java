/*
 * Copies a selection into a private clipboard and reads it back: the transferable offers one
 * flavor, which holds a graph model of the selected part, and it rejects any other flavor.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Node;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import org.junit.Test;

public class ClipboardTest {
  @Test
  public void copiedSelectionComesBackOnlyForItsFlavor() throws Exception {
    GraphModel m = new GraphModel();
    Node a = m.createNode();
    Node b = m.createNode();
    Node c = m.createNode();
    m.createEdge(a, b);
    // Only a and b are selected, so a→b is the only edge with both ends selected and the only one
    // expected in the copy.
    m.createEdge(b, c);
    m.getNodeRealizer(a).setSelected(true);
    m.getNodeRealizer(b).setSelected(true);
    m.getNodeRealizer(b).setBounds(40, 50, 20, 10);
    Clipboard clipboard = new Clipboard("test");
    ClipboardSupport.copy(m, clipboard);
    Transferable t = clipboard.getContents(null);
    assertArrayEquals(new DataFlavor[] {ClipboardSupport.getDataFlavor()}, t.getTransferDataFlavors());
    GraphModel copy = (GraphModel) t.getTransferData(ClipboardSupport.getDataFlavor());
    assertEquals(2, copy.nodeCount());
    assertEquals(1, copy.edgeCount());
    // The single copied edge ends at b's copy, which keeps b's x of 40.
    assertEquals(40, copy.getNodeRealizer(copy.edges().edge().target()).getX(), 0);
    assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
    try {
      t.getTransferData(DataFlavor.stringFlavor);
      fail();
    } catch (UnsupportedFlavorException expected) {
    }
  }
}
