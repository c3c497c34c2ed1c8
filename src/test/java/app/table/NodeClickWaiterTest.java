/*
 * Checks a waiter mode that blocks a caller until a click lands. awaitClickedNode returns only
 * when press and release are close together over a node, while armClick returns on a close click
 * anywhere.
 */
package app.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.graph.Node;
import java.awt.event.MouseEvent;
import org.junit.Test;

public class NodeClickWaiterTest {
    private final GraphModel m = new GraphModel();
    private final Node node = m.createNode();
    private final GraphView view = new GraphView(m);
    private final NodeClickWaiter waiter = new NodeClickWaiter();

    private void click(final int px, final int py, final int rx, final int ry) {
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, px, py, 1, false, MouseEvent.BUTTON1));
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, rx, ry, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Starts the runnable and polls every 5 ms until the thread blocks, so clicks go out only
     * after the waiter is waiting.
     */
    private Thread waiting(final Runnable r) throws InterruptedException {
        final Thread t = new Thread(r);
        t.start();
        while (t.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        return t;
    }

    @Test(timeout = 10000)
    public void awaitClickedNodeReturnsTheNodeOfANearClick() throws InterruptedException {
        view.addMode(waiter);
        final Object[] got = new Object[1];
        final Thread t = waiting(() -> got[0] = waiter.awaitClickedNode());
        // 12,10 is exactly 2 units from the press: no click
        click(10, 10, 12, 10);
        // A click on empty space hits no node, so the waiter keeps waiting.
        click(60, 60, 60, 60);
        // 50 ms gives the thread time to finish if either click had been taken.
        Thread.sleep(50);
        assertFalse(t.getState() == Thread.State.TERMINATED);
        // A move of √2 ≈ 1.41 counts as a click on the node.
        click(10, 10, 11, 11);
        t.join();
        assertSame(node, got[0]);

        final Thread armed = waiting(waiter::armClick);
        // A click 1 unit wide on empty space still ends armClick.
        click(60, 60, 61, 60);
        armed.join();
    }
}
