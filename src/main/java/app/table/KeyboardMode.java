package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

/**
 * A mode that is armed from code and runs its action when its trigger key is released on the
 * view. Arming puts a {@link KeyReleaseListener} on the view; it removes itself once the mode is
 * disarmed.
 */
public class KeyboardMode extends MouseMode {
    private final int triggerKey;
    private final ActionListener action;
    private boolean armed;
    private boolean cancelled;
    private KeyListener keyListener;

    public KeyboardMode(final int triggerKey, final ActionListener action) {
        this.triggerKey = triggerKey;
        this.action = action;
    }

    public void arm() {
        armed = true;
        cancelled = false;
        if (keyListener == null) {
            keyListener = new KeyReleaseListener(this);
            view.addKeyListener(keyListener);
        }
    }

    /** A cancelled mode stays armed but its release runs nothing until it is armed again. */
    public void cancel() {
        cancelled = true;
    }

    public void disarm() {
        armed = false;
    }

    // Runs once: the mode disarms itself first, so the listener detaches on the same release.
    void trigger() {
        armed = false;
        action.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "trigger"));
    }

    static boolean isCancelled(final KeyboardMode mode) {
        return mode.cancelled;
    }

    static boolean isArmed(final KeyboardMode mode) {
        return mode.armed;
    }

    static int getTriggerKey(final KeyboardMode mode) {
        return mode.triggerKey;
    }

    static void setKeyListener(final KeyboardMode mode, final KeyListener listener) {
        mode.keyListener = listener;
    }
}
