package app.graph;

import app.core.Graph;

/**
 * A graph edge. The owning graph links it into the out list of its source and the in list of its
 * target, unlinks it while it is hidden and detaches it on removal. A hidden edge has index -1.
 */
public class Edge implements GraphEdge {
  private Graph graph;
  private int index = -1;
  private final Node source;
  private final Node target;
  Edge prevOut;
  Edge nextOut;
  Edge prevIn;
  Edge nextIn;

  public Edge(final Graph graph, final Node source, final Node target) {
    this.graph = graph;
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }

  public Node getSourceNode() {
    return source;
  }

  public Node getTargetNode() {
    return target;
  }

  /** The graph, or null once the edge is removed. */
  public Graph getGraph() {
    return graph;
  }

  public int index() {
    return index;
  }

  public boolean isSelfLoop() {
    return source == target;
  }

  /** True while the edge is in its graph and not hidden. */
  public boolean isActive() {
    return graph != null && index >= 0;
  }

  public Edge nextOutEdge() {
    return nextOut;
  }

  public Edge nextInEdge() {
    return nextIn;
  }

  /** Called by the owning graph: appends the edge to its end nodes' lists under the given index. */
  public void link(final int index) {
    this.index = index;
    appendOut();
    prevIn = target.lastIn;
    nextIn = null;
    if (prevIn == null) {
      target.firstIn = this;
    } else {
      prevIn.nextIn = this;
    }
    target.lastIn = this;
  }

  /** Called by the owning graph: takes the edge out of its end nodes' lists (hidden or removed). */
  public void unlink() {
    index = -1;
    if (prevOut == null) {
      source.firstOut = nextOut;
    } else {
      prevOut.nextOut = nextOut;
    }
    if (nextOut == null) {
      source.lastOut = prevOut;
    } else {
      nextOut.prevOut = prevOut;
    }
    source.outDegree--;
    if (prevIn == null) {
      target.firstIn = nextIn;
    } else {
      prevIn.nextIn = nextIn;
    }
    if (nextIn == null) {
      target.lastIn = prevIn;
    } else {
      nextIn.prevIn = prevIn;
    }
    prevOut = nextOut = prevIn = nextIn = null;
  }

  /** Called by the owning graph, which keeps the indexes dense. */
  public void setIndex(final int index) {
    this.index = index;
  }

  /** Called by the owning graph when it removes the edge. */
  public void release() {
    graph = null;
  }

  void appendOut() {
    prevOut = source.lastOut;
    nextOut = null;
    if (prevOut == null) {
      source.firstOut = this;
    } else {
      prevOut.nextOut = this;
    }
    source.lastOut = this;
    source.outDegree++;
  }
}
