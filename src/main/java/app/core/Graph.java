package app.core;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A directed graph. Nodes and visible edges carry dense indexes in creation order; a hidden edge
 * leaves its nodes' lists and the cursors until it is unhidden, which appends it again. Data
 * providers are registered by key. Cursors are snapshots, so the graph may change while one runs.
 */
public class Graph implements GraphNode, a.graph.Graph {
  private final ArrayList nodeList = new ArrayList();
  private final ArrayList edgeList = new ArrayList();
  private final HashMap providers = new HashMap();
  private final ArrayList edgeMaps = new ArrayList();

  public Node createNode() {
    final Node node = new Node(this);
    node.setIndex(nodeList.size());
    nodeList.add(node);
    return node;
  }

  public Edge createEdge(final Node source, final Node target) {
    final Edge edge = new Edge(this, source, target);
    edge.link(edgeList.size());
    edgeList.add(edge);
    return edge;
  }

  /** Removes the node and its visible edges. */
  public void removeNode(final Element node) {
    if (!containsNode(node)) {
      return;
    }
    for (final EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
      removeEdge(ec.edge());
    }
    final int index = node.index();
    nodeList.remove(index);
    for (int i = index; i < nodeList.size(); i++) {
      ((Node) nodeList.get(i)).setIndex(i);
    }
    ((Node) node).release();
  }

  /** Removes a visible or hidden edge; its values leave the edge maps. */
  public void removeEdge(final GraphEdge edge) {
    if (edge.getGraph() != this) {
      return;
    }
    hide(edge);
    ((Edge) edge).release();
    for (int i = 0; i < edgeMaps.size(); i++) {
      ((EdgeMap) edgeMaps.get(i)).set(edge, null);
    }
  }

  public void hide(final GraphEdge edge) {
    if (!containsEdge(edge)) {
      return;
    }
    final Edge e = (Edge) edge;
    final int index = e.index();
    e.unlink();
    edgeList.remove(index);
    for (int i = index; i < edgeList.size(); i++) {
      ((Edge) edgeList.get(i)).setIndex(i);
    }
  }

  public void unhide(final GraphEdge edge) {
    final Edge e = (Edge) edge;
    if (e.getGraph() == this && e.index() < 0) {
      e.link(edgeList.size());
      edgeList.add(e);
    }
  }

  public boolean containsNode(final Element node) {
    return node.getGraph() == this;
  }

  /** True for a visible edge of this graph. */
  public boolean containsEdge(final GraphEdge edge) {
    return edge.getGraph() == this && edge.isActive();
  }

  public int nodeCount() {
    return nodeList.size();
  }

  public int edgeCount() {
    return edgeList.size();
  }

  public NodeCursor nodes() {
    final NodeList list = new NodeList();
    list.addAll(nodeList);
    return list.nodes();
  }

  public EdgeCursor edges() {
    final EdgeList list = new EdgeList();
    list.addAll(edgeList);
    return list.edges();
  }

  public NodeCursor nodeCursor() {
    return nodes();
  }

  public EdgeCursor edgeCursor() {
    return edges();
  }

  public DataProvider getDataProvider(final Object key) {
    return (DataProvider) providers.get(key);
  }

  public void addDataProvider(final Object key, final DataProvider provider) {
    providers.put(key, provider);
  }

  public void removeDataProvider(final Object key) {
    providers.remove(key);
  }

  public EdgeMap createEdgeMap() {
    final EdgeMap map = Maps.newEdgeMap();
    edgeMaps.add(map);
    return map;
  }

  /** The map is no longer kept up to date with removed edges. */
  public void disposeEdgeMap(final EdgeMap map) {
    edgeMaps.remove(map);
  }
}
