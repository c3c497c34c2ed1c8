package app.table;

import app.graph.DataProvider;

/** An edge predicate supplied by the caller, handed out as a boolean data provider. */
public abstract class EdgeMatcher {
  public abstract boolean accepts(a.graph.GraphEdge edge);

  /** A provider whose getBool is true exactly for the edges this matcher accepts. */
  public DataProvider createFilter() {
    return new EdgeFilter(this);
  }
}
