/*
 * Tests that EdgeTraversal, advanced one step at a time until advance returns true, collects only
 * edges that lead back to nodes it has already walked. Here these are n1 to n0 and n2 to n1. The
 * self-loop on n1 and the edge from n0 to n2 are left out, and all three nodes end up marked in
 * visited.
 */
package app.table;

import static org.junit.Assert.*;

import app.core.Graph;
import app.graph.Edge;
import app.graph.Node;
import java.util.Arrays;
import org.junit.Test;

public class TraversalTest {
  @Test
  public void traversalFindsEdgesBackToWalkedNodes() {
    Graph g = new Graph();
    Node n0 = g.createNode();
    Node n1 = g.createNode();
    Node n2 = g.createNode();
    Edge e10 = g.createEdge(n1, n0);
    g.createEdge(n1, n1);
    g.createEdge(n0, n2);
    Edge e21 = g.createEdge(n2, n1);
    EdgeTraversal t = new EdgeTraversal(g);
    int steps = 0;
    while (!t.advance()) {
      // a found edge waits in pending and pauses the node's check until the next step
      assertTrue(t.pending.size() <= 1);
      steps++;
    }
    assertEquals(Arrays.asList(e10, e21), t.edges);
    assertEquals(3, t.visited.cardinality());
    // Three nodes and four edges take more than five steps, because each found edge takes a step
    // of its own.
    assertTrue(steps > 5);
  }
}
