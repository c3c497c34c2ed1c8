package app.geom;

/**
 * A cursor over the segments between consecutive points of a route.
 */
public class GraphItemCursor {
  private final LabelLayout[] points;
  private int index;

  GraphItemCursor(LabelLayout[] points) {
    this.points = points;
  }

  public boolean ok() {
    return index + 1 < points.length;
  }

  public GraphItem segment() {
    return new GraphItem(points[index], points[index + 1]);
  }

  public void next() {
    index++;
  }
}
