/*
 * Gives -1, 0 or 1 by ordering two numbers; a NaN argument compares as equal to anything.
 */
package app.util;

/**
 * Three-way compare helpers.
 */
public class Comparisons {
  protected Comparisons() {
  }

  public static int compare(double a, double b) {
    return a < b ? -1 : a > b ? 1 : 0;
  }

  public static int compare(int a, int b) {
    return a < b ? -1 : a > b ? 1 : 0;
  }
}
