package app.layout.tree;

import java.util.Comparator;

/**
 * Comparator which always returns 0.
 */
final class ZeroComparator implements Comparator
{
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
