package app.layout.tree;

import java.util.Comparator;

/**
 * Comparator which always returns 0.
 */
final class ZeroComparator implements Comparator
{
  /** The one instance, which the private constructor leaves to this class to make. */
  static final ZeroComparator INSTANCE = new ZeroComparator();

  /**
   * The private constructor allows no instances outside this class.
   */
  private ZeroComparator() {
  }

  /**
   * Every pair compares equal, so a stable sort keeps the input order.
   */
  public int compare(final Object o1, final Object o2) {
    return 0;
  }
}
// END class ZeroComparator
