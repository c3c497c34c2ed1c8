package app.layout.tree;

import app.graph.DataProvider;
import app.graph.GraphEdge;

import java.util.Comparator;

/**
 * The child order of a grid placer: by the row the graph's provider under gridDataKey gives the
 * targets; without a provider every edge keeps its place.
 */
class NodeComparator implements Comparator {
  NodeComparator(GridTreeLayouter placer) {
  }

  public int compare(Object o1, Object o2) {
    DataProvider rows = ((GraphEdge) o1).getGraph().getDataProvider(GridTreeLayouter.gridDataKey);
    return rows == null ? 0 : new RowComparator(null, rows).compare(o1, o2);
  }
}
