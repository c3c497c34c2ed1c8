package app.table;

import java.util.ArrayList;

/**
 * Collapses node realizers to zero size, one undoable step list per collapse, and tells its
 * listener about each applied and reverted node.
 */
public class CollapseManager {
  /** Told about every node whose collapse is applied or reverted. */
  public interface Listener {
    void itemApplied(NodeRealizer realizer);

    void itemReverted(NodeRealizer realizer);
  }

  Listener listener;
  private final ArrayList undoStack = new ArrayList();

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /** Shrinks the realizer to 0x0 (marking it dirty), then notifies the listener. */
  public void collapse(NodeRealizer realizer) {
    Reversible[] steps = {new SavedPositionRestorer(this, realizer), new ItemEventForwarder(this, realizer)};
    for (int i = 0; i < steps.length; i++) steps[i].apply();
    undoStack.add(steps);
  }

  /** Reverts the last collapse, in reverse step order; false when there is none. */
  public boolean undo() {
    if (undoStack.isEmpty()) return false;
    Reversible[] steps = (Reversible[]) undoStack.remove(undoStack.size() - 1);
    for (int i = steps.length - 1; i >= 0; i--) steps[i].revert();
    return true;
  }
}
