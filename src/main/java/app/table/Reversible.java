package app.table;

/** An undoable step. */
public interface Reversible {
  void apply();

  void revert();
}
