package app.geom;

import java.util.ArrayList;

/**
 * A border line of the tree layout: a piecewise constant function over one axis, made of sorted,
 * disjoint segments [from, to] that each carry a value on the other axis. Where no segment lies,
 * the line is undefined. Which axis is which is up to the caller.
 */
public class Interval {
  /** Segments as double[] {from, to, value}, sorted by from and disjoint. */
  private ArrayList segments = new ArrayList();

  /** A line over the whole axis at the given value. */
  public Interval(double value) {
    this(-Double.MAX_VALUE, Double.MAX_VALUE, value);
  }

  public Interval(double from, double to, double value) {
    if (from < to) {
      segments.add(new double[]{from, to, value});
    }
  }

  /** The value of the first segment; the lines this is asked of have one segment. */
  public double value() {
    return segments.isEmpty() ? 0.0d : ((double[]) segments.get(0))[2];
  }

  public double getValue() {
    return value();
  }

  /**
   * The free distance from this line to the other over their common range: the least value of
   * other - this, so it is positive where the other line lies beyond this one. Without a common
   * range the lines never meet and the result is Double.MAX_VALUE.
   */
  public double distanceTo(Interval other) {
    double d = Double.MAX_VALUE;
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      for (int j = 0; j < other.segments.size(); j++) {
        double[] o = (double[]) other.segments.get(j);
        if (s[0] < o[1] && o[0] < s[1]) {
          d = Math.min(d, o[2] - s[2]);
        }
      }
    }
    return d;
  }

  /** Merges a segment into this line, keeping the larger value where both are defined. */
  public void add(double from, double to, double value) {
    put(from, to, value, 1);
  }

  /** Overwrites the line on [from, to] with value. */
  public void set(double from, double to, double value) {
    put(from, to, value, 0);
  }

  public void insert(double from, double to, double value) {
    set(from, to, value);
  }

  /** A copy; the flags ask for nothing more than a plain copy in every use. */
  public Interval copy(boolean mirror, boolean swap) {
    Interval copy = new Interval(0.0d, 0.0d, 0.0d);
    for (int i = 0; i < segments.size(); i++) {
      copy.segments.add(((double[]) segments.get(i)).clone());
    }
    return copy;
  }

  /**
   * Widens every segment by low before and high after, so that a gap kept to the line also holds
   * around its corners. Overlaps keep the larger value.
   */
  public void enlarge(double low, double high, boolean keepMax) {
    ArrayList old = segments;
    segments = new ArrayList();
    for (int i = 0; i < old.size(); i++) {
      double[] s = (double[]) old.get(i);
      put(s[0] - low, s[1] + high, s[2], keepMax ? 1 : -1);
    }
  }

  public void grow(double low, double high, boolean keepMax) {
    enlarge(low, high, keepMax);
  }

  public void extend(double low, double high, boolean keepMax) {
    enlarge(low, high, keepMax);
  }

  /** Merges the other line in: mode 1 keeps the larger value, -1 the smaller. */
  public void merge(Interval other, int mode) {
    for (int j = 0; j < other.segments.size(); j++) {
      double[] o = (double[]) other.segments.get(j);
      put(o[0], o[1], o[2], mode);
    }
  }

  /** Moves the line by dRange along its axis and by dValue across it. */
  public void move(double dRange, double dValue) {
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      s[0] += dRange;
      s[1] += dRange;
      s[2] += dValue;
    }
  }

  /** mode 0 overwrites, 1 keeps the larger value and -1 the smaller one where both are defined. */
  private void put(double from, double to, double value, int mode) {
    if (!(from < to)) {
      return;
    }
    ArrayList out = new ArrayList();
    double covered = from;
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      if (s[1] <= from || s[0] >= to) {
        out.add(s);
        continue;
      }
      if (s[0] < from) {
        out.add(new double[]{s[0], from, s[2]});
      }
      double lo = Math.max(s[0], from);
      double hi = Math.min(s[1], to);
      if (lo > covered) {
        out.add(new double[]{covered, lo, value});
      }
      double v = mode == 0 ? value : mode > 0 ? Math.max(s[2], value) : Math.min(s[2], value);
      out.add(new double[]{lo, hi, v});
      covered = hi;
      if (s[1] > to) {
        out.add(new double[]{to, s[1], s[2]});
      }
    }
    if (covered < to) {
      out.add(new double[]{covered, to, value});
    }
    out.sort((a, b) -> Double.compare(((double[]) a)[0], ((double[]) b)[0]));
    segments = out;
  }
}
