package app.layout.tree;

import java.util.Comparator;

/**
 * The child order of a left-right placer: the out-edge order as it is, since the sides alternate
 * along it and the last edge is the one that may be centred.
 */
class PlacementComparator implements Comparator {
  PlacementComparator(LeftRightPlacer placer) {
  }

  public int compare(Object o1, Object o2) {
    return 0;
  }
}
