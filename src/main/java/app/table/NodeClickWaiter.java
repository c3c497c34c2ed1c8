/*
 * Lets a thread wait for a click in the view. mousePressedLeft records the press; awaitClickedNode
 * or armClick set a state and wait on this object's monitor. The synchronized mouseReleasedLeft
 * sees a release near the press, and in the right state calls resetState to set STATE_DONE and
 * wake the waiters. A release that comes before the wait call has set its state is ignored.
 */
package app.table;

public class NodeClickWaiter extends MouseMode {
    /**
     * Set by mousePressedLeft and compared against the release point in isNearPress.
     */
    double pressX;
    double pressY;
    a.graph.Element clickedNode;
    /**
     * No code here reads or writes this field.
     */
    boolean clickPending;
    private static final int STATE_WAITING = 0;
    private static final int STATE_ARMED = 1;
    private static final int STATE_DONE = 2;
    /**
     * Starts as STATE_DONE, so releases before any wait call are ignored.
     */
    private int state;
    private static final long stateKey;

    static {
        stateKey = CipherHelper.create(3349327958959986048L, 2247695121830786401L, null).derive(142709190762870L);
    }

    public NodeClickWaiter() {
        this.state = NodeClickWaiter.STATE_DONE;
    }

    @Override
    public void mousePressedLeft(final double pressX, final double pressY) {
        this.pressX = pressX;
        this.pressY = pressY;
    }

    // A release counts as a click if it lies within 2 units of the press.
    private boolean isNearPress(final double x, final double y) {
        // Example: a press at (0,0) and a release at (1,1) are sqrt(2), about 1.41, apart, which
        // counts as near. A release at (2,0) is exactly 2 away and does not count.
        final double dx = this.pressX - x;
        final double dy = this.pressY - y;
        final double dxSquared = dx * dx;
        final double dySquared = dy * dy;
        return dxSquared + dySquared <= 0.0 || Math.sqrt(dxSquared + dySquared) < 2.0;
    }

    /**
     * Reentrant, because mouseReleasedLeft calls it while already holding the same lock. notifyAll
     * wakes every waiter so that each re-checks the state.
     */
    private synchronized void resetState() {
        try {
            this.state = NodeClickWaiter.STATE_DONE;
            this.notifyAll();
        }
        catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    @Override
    public synchronized void mouseReleasedLeft(final double x, final double y) {
        if (this.isNearPress(x, y)) {
            // In STATE_WAITING the node hit test below runs. In STATE_ARMED, while the abort flag
            // is false, any near release ends the wait without a hit test. In STATE_DONE nothing
            // happens.
            switch (this.state) {
                case STATE_WAITING: {
                    break;
                }
                case STATE_ARMED: {
                    this.resetState();
                    if (NodeRealizer.abortFlag) {
                        break;
                    }
                    return;
                }
                default: {
                    return;
                }
            }
            // Mask 1 tests nodes only. A miss stores null and keeps the wait going, so only a
            // release on a node ends it.
            this.clickedNode = view.hitTest(x, y, 1, true).firstNode();
            if (this.clickedNode != null) {
                this.resetState();
            }
        }
    }

    /**
     * The calling thread blocks in wait, which frees the monitor so that mouseReleasedLeft can
     * run. Mouse releases must therefore arrive on another thread to end the wait.
     */
    public synchronized a.graph.Element awaitClickedNode() {
        final long n = NodeClickWaiter.stateKey ^ 0x1F7BD78ECFAL;
        boolean abort = NodeRealizer.abortFlag;
        // Set before waiting, so a release handled before this call does not count.
        this.state = NodeClickWaiter.STATE_WAITING;
        // Re-checks the state after each wakeup. An interrupted wait is printed and then gives up
        // with no node, the thread's interrupt status set again.
        while (this.state != NodeClickWaiter.STATE_DONE) {
            try {
                if (abort) {
                    break;
                }
                this.wait();
            }
            catch (Exception ex) {
                System.out.println(new StringBuffer().append("bummer! getClickedNode. ").append(ex).toString());
                if (abort) {
                    break;
                }
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return this.clickedNode;
    }

    /**
     * Blocks until any near release, whether or not it hits a node, or until the thread is
     * interrupted, whose interrupt status is then set again.
     */
    public synchronized void armClick() {
        final boolean abort = NodeRealizer.abortFlag;
        // The node is not hit-tested in this state, so clickedNode keeps whatever value it had
        // before.
        this.state = NodeClickWaiter.STATE_ARMED;
        while (this.state != NodeClickWaiter.STATE_DONE) {
            try {
                this.wait();
                continue;
            }
            catch (Exception ex) {
                ex.printStackTrace(System.err);
                if (abort) {
                    break;
                }
                Thread.currentThread().interrupt();
                break;
            }
        }
    }
}
