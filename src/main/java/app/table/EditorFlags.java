package app.table;

/**
 * Editor switches (nothing sets them, so they stay false) and the label access that the editor
 * uses on a node realizer.
 */
public abstract class EditorFlags {
  public static boolean altMode;
  public static boolean debug;

  public abstract int labelCount();

  /** The first label. */
  public abstract NodeLabelRealizer getLabel();
}
