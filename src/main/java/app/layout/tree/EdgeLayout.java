package app.layout.tree;

import app.geom.LabelLayout;
import app.graph.GraphEdge;

import java.util.ArrayList;

/**
 * The route of an edge from a parent to a child subtree, kept as instructions until the parent's
 * placement is done; then it is resolved to orthogonal points against where the parent's box and
 * the child's connector ended up. The route is built from the child backwards: each bend code k
 * (1-based) bends onto the k-th shift line, and the last point is joined to the parent's box.
 */
class EdgeLayout {
  private final AbstractNodePlacer owner;
  final GraphEdge edge;
  private final LayoutNode child;
  private final double gap;
  private final ArrayList shifts = new ArrayList();
  private final ArrayList codes = new ArrayList();
  /** The side of the child's box the edge enters by, or -1 for the child's connector. */
  private int attach = -1;
  private int sourceMode;

  EdgeLayout(AbstractNodePlacer owner, GraphEdge edge, LayoutNode child, double gap) {
    this.owner = owner;
    this.edge = edge;
    this.child = child;
    this.gap = gap;
  }

  void addBend(int code) {
    codes.add(Integer.valueOf(code));
  }

  void addSegment(int code) {
    addBend(code);
  }

  /** The child lies left of the parent's spine; the edge enters its right side. */
  void attachLeft(int code) {
    addBend(code);
    attach = 1;
  }

  void attachRight(int code) {
    addBend(code);
    attach = 3;
  }

  /** Mode 1 leaves the parent at the middle of its bottom side and bends on the shift line there. */
  void setSourceMode(int mode) {
    sourceMode = mode;
  }

  /** The edge always ends at the child's connector, the only target mode the placers use. */
  void setTargetMode(int mode) {
  }

  void addShift(Shift shift) {
    shifts.add(shift);
  }

  void setShift(Shift shift) {
    shifts.clear();
    shifts.add(shift);
    if (codes.isEmpty()) {
      addBend(1);
    }
  }

  void route() {
    owner.register(this);
  }

  void apply() {
    route();
  }

  void commit() {
    route();
  }

  /** Where the edge ends, as things stand now. */
  LabelLayout getLastPoint() {
    double[] t = (double[]) approach().get(0);
    return new LabelLayout(t[0], t[1]);
  }

  /** The way into the child backwards, from where the edge meets its root to its connector. */
  private ArrayList approach() {
    ArrayList pts = new ArrayList();
    if (attach < 0) {
      double[] a = child.approach();
      for (int j = 0; j < a.length; j += 2) {
        pts.add(new double[]{a[j], a[j + 1]});
      }
    } else {
      double[] b = child.rootBox();
      double x = attach == 1 ? b[0] + b[2] : b[0];
      pts.add(new double[]{x, b[1] + b[3] / 2.0d});
      pts.add(new double[]{attach == 1 ? x + gap : x - gap, b[1] + b[3] / 2.0d});
    }
    return pts;
  }

  /** The points from the parent's box p {x, y, width, height} to the child, as x0, y0, x1, ... */
  double[] resolve(double[] p) {
    ArrayList pts = approach();
    for (int i = 0; i < codes.size(); i++) {
      int k = ((Integer) codes.get(i)).intValue();
      if (k >= 1 && k <= shifts.size()) {
        LabelLayout s = ((Shift) shifts.get(k - 1)).offset;
        double[] last = (double[]) pts.get(pts.size() - 1);
        pts.add(s.x == 0.0d ? new double[]{last[0], s.y} : new double[]{s.x, last[1]});
      }
    }
    double cx = p[0] + p[2] / 2.0d;
    if (attach >= 0 || sourceMode == 1) {
      double[] last = (double[]) pts.get(pts.size() - 1);
      pts.add(new double[]{cx, last[1]});
    }
    // Points inside the parent's box are cut off where the route leaves the box.
    if (inside(p, (double[]) pts.get(pts.size() - 1)) && pts.size() > 1) {
      double[] in = (double[]) pts.remove(pts.size() - 1);
      while (pts.size() > 1 && inside(p, (double[]) pts.get(pts.size() - 1))) {
        in = (double[]) pts.remove(pts.size() - 1);
      }
      double[] out = (double[]) pts.get(pts.size() - 1);
      if (out[0] == in[0]) {
        pts.add(new double[]{out[0], out[1] > in[1] ? p[1] + p[3] : p[1]});
      } else {
        pts.add(new double[]{out[0] > in[0] ? p[0] + p[2] : p[0], out[1]});
      }
    } else {
      double[] last = (double[]) pts.get(pts.size() - 1);
      if (last[0] >= p[0] && last[0] <= p[0] + p[2]) {
        pts.add(new double[]{last[0], last[1] >= p[1] + p[3] ? p[1] + p[3] : p[1]});
      } else {
        double sx = last[0] > p[0] + p[2] ? p[0] + p[2] : p[0];
        if (last[1] < p[1] || last[1] > p[1] + p[3]) {
          pts.add(new double[]{last[0], p[1] + p[3] / 2.0d});
        }
        pts.add(new double[]{sx, ((double[]) pts.get(pts.size() - 1))[1]});
      }
    }
    return clean(pts);
  }

  private static boolean inside(double[] r, double[] q) {
    return q[0] > r[0] && q[0] < r[0] + r[2] && q[1] > r[1] && q[1] < r[1] + r[3];
  }

  /** Reverses the points to run from the parent, dropping repeated and straight-through points. */
  private static double[] clean(ArrayList pts) {
    ArrayList out = new ArrayList();
    for (int i = pts.size() - 1; i >= 0; i--) {
      double[] q = (double[]) pts.get(i);
      if (!out.isEmpty()) {
        double[] last = (double[]) out.get(out.size() - 1);
        if (last[0] == q[0] && last[1] == q[1]) {
          continue;
        }
        if (out.size() > 1) {
          double[] prev = (double[]) out.get(out.size() - 2);
          if ((prev[0] == last[0] && last[0] == q[0]) || (prev[1] == last[1] && last[1] == q[1])) {
            out.remove(out.size() - 1);
          }
        }
      }
      out.add(q);
    }
    double[] flat = new double[out.size() * 2];
    for (int i = 0; i < out.size(); i++) {
      flat[2 * i] = ((double[]) out.get(i))[0];
      flat[2 * i + 1] = ((double[]) out.get(i))[1];
    }
    return flat;
  }
}
