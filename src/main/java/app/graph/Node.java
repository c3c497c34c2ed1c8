package app.graph;

import app.core.Graph;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A graph node. Its in and out edges are kept in order in two linked lists; hidden edges are in
 * neither. The graph that owns it sets its index and detaches it on removal.
 */
public class Node implements Element {
  private Graph graph;
  private int index;
  Edge firstOut;
  Edge lastOut;
  Edge firstIn;
  Edge lastIn;
  int outDegree;

  public Node(final Graph graph) {
    this.graph = graph;
  }

  /** The graph, or null once the node is removed. */
  public Graph getGraph() {
    return graph;
  }

  public int index() {
    return index;
  }

  /** Called by the owning graph, which keeps the indexes dense. */
  public void setIndex(final int index) {
    this.index = index;
  }

  /** Called by the owning graph when it removes the node. */
  public void release() {
    graph = null;
  }

  public int outDegree() {
    return outDegree;
  }

  public Edge firstOutEdge() {
    return firstOut;
  }

  public Edge firstInEdge() {
    return firstIn;
  }

  public EdgeCursor outEdges() {
    final EdgeList list = new EdgeList();
    for (Edge e = firstOut; e != null; e = e.nextOut) {
      list.add(e);
    }
    return list.edges();
  }

  public EdgeCursor inEdges() {
    final EdgeList list = new EdgeList();
    for (Edge e = firstIn; e != null; e = e.nextIn) {
      list.add(e);
    }
    return list.edges();
  }

  /** The out edges, then the in edges; a self-loop comes once. */
  public EdgeCursor edges() {
    final EdgeList list = new EdgeList();
    for (Edge e = firstOut; e != null; e = e.nextOut) {
      list.add(e);
    }
    for (Edge e = firstIn; e != null; e = e.nextIn) {
      if (e.source() != this) {
        list.add(e);
      }
    }
    return list.edges();
  }

  /** The targets of the out edges, in their order. */
  public NodeCursor successors() {
    final NodeList list = new NodeList();
    for (Edge e = firstOut; e != null; e = e.nextOut) {
      list.add(e.target());
    }
    return list.nodes();
  }

  /** The first out edge to the given node, or null. */
  public Edge edgeTo(final Node node) {
    for (Edge e = firstOut; e != null; e = e.nextOut) {
      if (e.target() == node) {
        return e;
      }
    }
    return null;
  }

  /** The first in edge from the given node, or null. */
  public Edge edgeFrom(final Node node) {
    for (Edge e = firstIn; e != null; e = e.nextIn) {
      if (e.source() == node) {
        return e;
      }
    }
    return null;
  }

  public void sortOutEdges(final Comparator c) {
    final Edge[] edges = new Edge[outDegree];
    int i = 0;
    for (Edge e = firstOut; e != null; e = e.nextOut) {
      edges[i++] = e;
    }
    Arrays.sort(edges, c);
    firstOut = null;
    lastOut = null;
    outDegree = 0;
    for (i = 0; i < edges.length; i++) {
      edges[i].appendOut();
    }
  }
}
