/*
 * Tests the snapping helpers used while dragging. DragAnchor keeps a drag on its origin's row and
 * snaps to candidates. SnapContext gives the region a fixed snap line covers. GridSnapper snaps
 * points and reports offsets to grid lines. SnapCandidate defines a sort order, and BendDragMode
 * combines neighbour alignment, candidates and the grid while a bend moves.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.LabelLayout;
import a.geom.Offset2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SnappingTest {
  /**
   * Two candidates lie on the row y = 5 and one lies off it.
   */
  private static final List CANDIDATES = Arrays.asList(new LabelLayout(10, 5), new LabelLayout(13, 5),
      new LabelLayout(14, 6));

  @Test
  public void anchorKeepsRowOrSnapsNowhere() {
    DragAnchor anchor = new DragAnchor(new LabelLayout(10, 5), 2, true);
    // y is forced onto the row; (10, 5) has the origin's x and (14, 6) is off the row
    assertEquals(new LabelLayout(13, 5), anchor.drag(11, 9, CANDIDATES));
    // With only the off-row candidate offered, the pointer's x of 14 is kept and y is forced onto
    // the row.
    assertEquals(new LabelLayout(14, 5), anchor.drag(14, 9, CANDIDATES.subList(2, 3)));
    DragAnchor free = new DragAnchor(new LabelLayout(10, 5), 2, false);
    // With the flag false, the pointer position comes back unchanged even though (13, 5) lies
    // within 2 of it.
    assertEquals(new LabelLayout(13.5, 5.5), free.drag(13.5, 5.5, CANDIDATES));
  }

  @Test
  public void fixedLineSpansBothGuidesAfterTheDrag() {
    SnapContext context = new SnapContext(new LabelLayout(10, 20), new LabelLayout(10, 5), 1, new SnapLine(2));
    SnapRegion region = context.snapRegion(new DraggedItem(new LabelLayout(1, 1)), new LabelLayout(4, 5));
    assertEquals(new Rectangle2D.Double(11, 7, 4, 19), region.bounds);
  }

  @Test
  public void gridOffsetsAndFixedAxes() {
    GridSnapper grid = new GridSnapper(new LabelLayout(0, 0), 10, 10);
    assertEquals(new Offset2D(-3, 5), grid.offsetTo(10, 23, 25));
    // Here maxOffset and minOffset give the larger and smaller size of offsetTo's two components,
    // 5 and 3.
    assertEquals(5, grid.maxOffset(10, 23, 25), 0);
    assertEquals(3, grid.minOffset(10, 23, 25), 0);
    assertEquals(new LabelLayout(4, 6), new GridSnapper(new LabelLayout(1, 2), 10, 10).snapPoint(3, 4));
    GridSnapper fixedX = new GridSnapper(new LabelLayout(3, 0), true, false, 10, 10);
    // With the x axis fixed, x is pinned to the origin's 3 whatever the pointer's x.
    assertEquals(new LabelLayout(3, 4), fixedX.snapPoint(50, 4));
    // A fixed axis reports Double.MAX_VALUE as its largest offset and 0 as its x offset.
    assertEquals(Double.MAX_VALUE, fixedX.maxOffset(10, 23, 20), 0);
    assertEquals(0, new GridSnapper(new LabelLayout(0, 0), true, false, 10, 10).offsetTo(10, 23, 20).getX(), 0);
  }

  @Test
  public void candidatesSortByPositionThenNonReversedFirst() {
    SnapCandidate a = new SnapCandidate(2, null, true, 9, 0);
    SnapCandidate b = new SnapCandidate(1, null, true, 0, 0);
    SnapCandidate c = new SnapCandidate(2, null, false, 0, 9);
    List list = new ArrayList(Arrays.asList(a, b, c));
    Collections.sort(list);
    // The first argument orders the candidates; at equal values, the one built with false comes
    // before the one built with true, and the last two arguments do not decide the order.
    assertEquals(Arrays.asList(b, c, a), list);
  }

  @Test
  public void bendSnapsToNeighboursThenGridAndTakesUnmovedCandidates() {
    GraphModel m = PaintingTest.twoNodes(new GraphModel());
    // The test uses the graph's first edge and gives it one bend, at (70, 50).
    app.graph.Edge e = m.edges().edge();
    m.getEdgeLayout(e).addPoint(70, 50);
    GraphView view = new GraphView(m);
    view.setZoom(2);
    BendDragMode mode = new BendDragMode(view, e, 0);
    // 10 pixels at zoom 2: within 5 of the source centre's row (y = 15)
    assertEquals(new LabelLayout(73, 15), mode.dragTo(73, 19, Collections.emptyList()));
    assertEquals(new LabelLayout(73, 15), m.getEdgeLayout(e).getPoint(0));
    // y = 40 is too far from the row to snap, so the point stays where it was dragged.
    assertEquals(new LabelLayout(73, 40), mode.dragTo(73, 40, Collections.emptyList()));
    // a candidate that would snap elsewhere is refused, one that stays put is taken
    List candidates = Arrays.asList(new LabelLayout(74, 17), new LabelLayout(75, 15));
    // (74, 17) would not stay put after snapping and is refused; (75, 15) already lies on the row
    // and is taken.
    assertEquals(new LabelLayout(75, 15), mode.dragTo(73, 19, candidates));
    // Replacing snapSettings makes later drags snap to a 10 by 10 grid, so (73, 38) becomes (70,
    // 40).
    mode.snapSettings = new GridSnapper(new LabelLayout(0, 0), 10, 10);
    assertEquals(new LabelLayout(70, 40), mode.dragTo(73, 38, Collections.emptyList()));
    // a grid whose origin is off zero snaps coordinates relative to it, onto a grid line
    mode.snapSettings = new GridSnapper(new LabelLayout(5, 0), 25, 25);
    assertEquals(new LabelLayout(50, 75), mode.dragTo(52, 73, Collections.emptyList()));
  }
}
