package app.graph;

/**
 * A list of points, such as the bends of an edge.
 */
public class PointList extends CellList {
}
