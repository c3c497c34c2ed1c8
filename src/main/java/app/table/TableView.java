package app.table;

import javax.swing.SwingUtilities;

/**
 * A view whose refresh may be asked for from any thread: off the event thread it is handed to the
 * event thread as a {@link RefreshTask}.
 */
public class TableView extends GraphView {
    public TableView(final GraphModel model) {
        super(model);
    }

    public void refresh() {
        if (SwingUtilities.isEventDispatchThread()) {
            super.refresh();
        } else {
            SwingUtilities.invokeLater(new RefreshTask(this));
        }
    }
}
