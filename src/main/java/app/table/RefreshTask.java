/*
 * Runnable whose run calls refresh on the TableView it was built with.
 */
package app.table;

class RefreshTask implements Runnable {

    private final TableView owner;

    RefreshTask(final TableView owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.refresh();
    }
}
