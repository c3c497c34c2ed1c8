/*
 * Swing action that, when fired, asks the editor utilities for the event's target and dispatches
 * command code 0 to it.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DispatchAction extends AbstractAction {

    private final EditorUtils utils;

    DispatchAction(final EditorUtils utils, final String name) {
        super(name);
        this.utils = utils;
    }

    public void actionPerformed(ActionEvent event) {
        this.utils.dispatch((byte) 0, this.utils.resolveTarget(event));
    }
}
