package app.table;

/** Run-time switch read by layout and painting code; nothing sets it, so it stays false. */
public class RuntimeFlags {
  public static boolean shortCircuit;
}
