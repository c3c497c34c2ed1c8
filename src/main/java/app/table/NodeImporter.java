package app.table;

import app.graph.DataProvider;
import app.graph.Node;
import java.util.HashSet;

/** Adds new nodes to a graph model and tells the edges between old nodes from the others. */
public class NodeImporter {
  private final GraphModel graph;
  private final HashSet newNodes = new HashSet();

  public NodeImporter(GraphModel graph) {
    this.graph = graph;
  }

  /** A new node of the graph, counted as imported. */
  public Node importNode() {
    Node node = graph.createNode();
    newNodes.add(node);
    return node;
  }

  /** A provider whose getBool is true for the edges that touch no imported node. */
  public DataProvider createFilter() {
    return new NonNewEdgeFilter(this, newNodes);
  }
}
