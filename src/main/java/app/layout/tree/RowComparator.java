package app.layout.tree;

import app.graph.DataProvider;
import app.graph.GraphEdge;
import app.util.IntOrder;

import java.util.Comparator;

/**
 * Orders out-edges by the row of their targets, ascending; a stable sort keeps the order within
 * a row.
 */
class RowComparator implements Comparator {
  private final DataProvider rows;

  RowComparator(GridTreeLayouter placer, DataProvider rows) {
    this.rows = rows;
  }

  public int compare(Object o1, Object o2) {
    return IntOrder.compare(rows.getInt(((GraphEdge) o1).target()), rows.getInt(((GraphEdge) o2).target()));
  }
}
