package app.util;

import app.core.Graph;
import app.graph.GraphEdge;

import java.util.ArrayList;

/**
 * Hides edges of a graph for a while and puts them all back.
 */
public class Fixator {
  private final Graph graph;
  private final ArrayList hidden = new ArrayList();

  public Fixator(final Graph graph) {
    this.graph = graph;
  }

  public void hide(final GraphEdge edge) {
    if (graph.containsEdge(edge)) {
      graph.hide(edge);
      hidden.add(edge);
    }
  }

  /** Unhides in the order of hiding, so the edges keep their relative order. */
  public void unhideAll() {
    for (int i = 0; i < hidden.size(); i++) {
      graph.unhide((GraphEdge) hidden.get(i));
    }
    hidden.clear();
  }
}
