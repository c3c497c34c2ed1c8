/*
 * Receives Graph2DSelectionEvent notifications through one callback method.
 */
package app.table;

import java.util.EventListener;

public interface Graph2DSelectionListener extends EventListener {
    void onGraph2DSelectionEvent(final Graph2DSelectionEvent event);
}
