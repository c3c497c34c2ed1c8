/*
 * Checks how Interval merges overlapping segments, copies and widens them, and what distanceTo
 * reports over the range shared with another interval.
 */
package app.geom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntervalTest {
  @Test
  public void segmentsMergeOverwriteWidenAndMeasureOverTheCommonRange() {
    Interval contour = new Interval(0, 10, 5);
    contour.add(5, 20, 3);
    // max where both are defined, the new value where only it is
    assertEquals(-5, contour.distanceTo(new Interval(4, 6, 0)), 0);
    assertEquals(-3, contour.distanceTo(new Interval(15, 30, 0)), 0);
    // Past the contour's end at 20 no range is shared, which gives Double.MAX_VALUE.
    assertEquals(Double.MAX_VALUE, contour.distanceTo(new Interval(25, 30, 0)), 0);

    Interval copy = contour.copy(false, false);
    copy.set(0, 20, 1);
    assertEquals(-1, copy.distanceTo(new Interval(0)), 0);
    assertEquals(-5, contour.distanceTo(new Interval(0)), 0);

    // Widening by 2 at each end reaches 22 and -2, so both outer probes now overlap.
    contour.enlarge(2, 2, true);
    assertEquals(-3, contour.distanceTo(new Interval(21, 22, 0)), 0);
    assertEquals(-5, contour.distanceTo(new Interval(-2, -1, 0)), 0);
  }
}
