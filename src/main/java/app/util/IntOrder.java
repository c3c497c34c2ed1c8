package app.util;

/**
 * The compare helpers under the name the tree code imports; see {@link Comparisons}.
 */
public class IntOrder extends Comparisons {
  private IntOrder() {
  }
}
