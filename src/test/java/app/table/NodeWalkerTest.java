/*
 * Walks a graph outward from seed nodes level by level and reports each reached node to a
 * listener, which can stop the walk or end it after a level. The mode picks the edge direction,
 * and in recursive mode the nodes nested inside a seed are not expanded.
 */
package app.table;

import static org.junit.Assert.*;

import app.core.Graph;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.Node;
import app.table.support.EdgeSelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class NodeWalkerTest {
  final Graph g = new Graph();
  final Node a = g.createNode();
  final Node b = g.createNode();
  final Node c = g.createNode();
  final Node d = g.createNode();
  final EdgeSelector selector = new EdgeSelector(g);

  /** Records "level:node" for each accepted node; stops at the given accept count. */
  class Recorder implements StepListener {
    final List accepted = new ArrayList();
    /**
     * The default of -1 never equals a list size, so this recorder never stops the walk.
     */
    int stopAt = -1;
    int levels = Integer.MAX_VALUE;
    public boolean acceptEdge(Element from, GraphEdge e, Element to, int level) {
      accepted.add(level + ":" + to.index());
      // Returning false once the count reaches stopAt ends the walk.
      return accepted.size() != stopAt;
    }
    public boolean continueLevel(int level) {
      return level < levels;
    }
  }

  /**
   * Builds the walker with the given mode, limit and recursive flag, and returns what the recorder
   * accepted.
   */
  List walk(int mode, int limit, boolean recursive, Recorder r, Element... seeds) {
    new NodeWalker(selector, (byte) mode, limit, recursive).collect(Arrays.asList(seeds), r);
    return r.accepted;
  }

  @Test
  public void walksLevelByLevelInEachMode() {
    g.createEdge(a, b);
    g.createEdge(b, c);
    // The edges are a→b→c and d→a; node indices run from 0 to 3 in creation order.
    g.createEdge(d, a);
    // Mode 1 follows outgoing edges: b on level 1, c on level 2.
    assertEquals(Arrays.asList("1:1", "2:2"), walk(1, 0, false, new Recorder(), a));
    // Mode 2 follows incoming edges and reaches only d.
    assertEquals(Arrays.asList("1:3"), walk(2, 0, false, new Recorder(), a));
    // Mode 3 follows both directions, so b and d share level 1 and c comes on level 2.
    assertEquals(Arrays.asList("1:1", "1:3", "2:2"), walk(3, 0, false, new Recorder(), a));
    assertEquals(Arrays.asList("1:1"), walk(1, 1, false, new Recorder(), a));
    Recorder stop = new Recorder();
    stop.stopAt = 1;
    // The walk ends at the first refusal, so d is never reported.
    assertEquals(Arrays.asList("1:1"), walk(3, 0, false, stop, a));
    Recorder oneLevel = new Recorder();
    oneLevel.levels = 1;
    // Level 1 is walked in full, then the walk ends before reaching c.
    assertEquals(Arrays.asList("1:1", "1:3"), walk(3, 0, false, oneLevel, a));
  }

  @Test
  public void recursiveKeepsNodesInsideASeedUnexpanded() {
    selector.setParent(b, a);
    g.createEdge(a, b);
    g.createEdge(b, c);
    // b is nested in the seed a, so the recursive walk reports nothing, not even c beyond b.
    assertEquals(Collections.emptyList(), walk(1, 0, true, new Recorder(), a));
    assertEquals(Arrays.asList("1:1", "2:2"), walk(1, 0, false, new Recorder(), a));
  }
}
