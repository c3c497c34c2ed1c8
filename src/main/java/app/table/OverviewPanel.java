package app.table;

import app.graph.Element;
import app.graph.EdgeCursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * A graph model that paints the realizers of its elements and can be used as a paintable.
 */
final class OverviewPanel extends GraphModel implements Paintable {
  /**
   * Creates a new overview panel.
   */
  OverviewPanel() {
    super();
    setStyle(new DefaultStyle());
    setSelection(new DefaultSelection());
  }

  /* (non-Javadoc)
   * @see app.table.Paintable#paint(java.awt.Graphics2D)
   */
  public void paint(final Graphics2D g) {
    // The flag is read once, so both loops use one mode throughout.
    final boolean singlePass = NodeRealizer.singlePass;
    final EdgeCursor i = cursor();
    while (i.valid()) {
      elementOf(i.element()).paint(g);
      i.next();
      // In single-pass mode only the first element of the cursor is painted.
      if (singlePass) {
        break;
      }
    }
  }

  /* (non-Javadoc)
   * @see app.table.Paintable#paintOverlay(java.awt.Graphics2D)
   */
  public void paintOverlay(final Graphics2D g) {
    final boolean singlePass = NodeRealizer.singlePass;
    final EdgeCursor i = cursor();
    while (i.valid()) {
      elementOf(i.element()).paintOverlay(g);
      i.next();
      if (singlePass) {
        break;
      }
    }
  }

  /* (non-Javadoc)
   * @see Paintable#getBounds()
   */
  public Rectangle getBounds() {
    // Bounds are recomputed on every call rather than cached.
    return computeBounds();
  }

  /**
   * Retrieves the graph element that is drawn at given point.
   * @param p the position to examine
   * @return the corresponding element if there is one, <code>null</code> otherwise
   */
  Element elementAt(final Point2D p) {
    // This delegates to the coordinate overload.
    return elementAt(p.getX(), p.getY());
  }
}
