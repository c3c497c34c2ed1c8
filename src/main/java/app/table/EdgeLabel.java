package app.table;

import app.geom.LabelLayout;
import app.graph.Edge;

/** An edge label, centred between the two end points of its edge. */
public class EdgeLabel extends NodeRealizerSpec {
  NodeElement owner;

  GraphModel model() {
    return owner == null ? null : owner.model();
  }

  double[] center() {
    GraphModel graph = model();
    if (graph == null) return super.center();
    Edge edge = owner.getEdge();
    LabelLayout s = graph.getSourcePointAbs(edge);
    LabelLayout t = graph.getTargetPointAbs(edge);
    return new double[] {(s.x + t.x) / 2, (s.y + t.y) / 2};
  }
}
