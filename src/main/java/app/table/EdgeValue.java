package app.table;

/** The per-edge value of an EdgeDataProvider; the provider re-points it at each edge asked for. */
public class EdgeValue {
  public a.graph.GraphEdge edge;

  public EdgeValue(GraphModel graph, boolean flag, boolean ignoreBend) {
  }
}
