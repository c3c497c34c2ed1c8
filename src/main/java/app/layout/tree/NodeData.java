package app.layout.tree;

import app.geom.Interval;

import java.util.ArrayList;

/**
 * The stored shape of a laid out subtree, in the frame of the placer that laid it out: the boxes
 * of its nodes, the points of its edges, its four borders, its root's box and the connector where
 * the edge from the parent arrives.
 */
public class NodeData {
  /** Object[] {Element, double[] {x, y, width, height}}. */
  final ArrayList nodes;
  /** Object[] {GraphEdge, double[] {x0, y0, x1, y1, ...}}. */
  final ArrayList edges;
  final Interval[] borders;
  final double[] box;
  /** From where the parent's edge meets the root box to the connector, as x0, y0, x1, ... */
  final double[] approach;

  NodeData(ArrayList nodes, ArrayList edges, Interval[] borders, double[] box, double[] approach) {
    this.nodes = nodes;
    this.edges = edges;
    this.borders = borders;
    this.box = box;
    this.approach = approach;
  }
}
