package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

/**
 * A simple navigator for the given overview navigator component.
 */
class OverviewKeyListener implements KeyListener {
  /**
   * The overview component to be manipulated.
   */
  private final OverviewComponent overview;

  /**
   * Creates a new overview key listener.
   * @param overview the overview component to navigate
   */
  OverviewKeyListener(final OverviewComponent overview) {
    this.overview = overview;
  }

  /**
   * Handles the keyboard keys up, down, right, left and the numeric keypad plus and minus.
   * @param e the key event describing the keyboard state transition 
   * @see KeyListener#keyPressed(KeyEvent)
   */
  public void keyPressed(final KeyEvent e) {
    final boolean singlePass = NodeRealizer.singlePass;
    // Keys are ignored unless the client property is exactly Boolean.TRUE. An absent property or
    // any other value disables navigation.
    if (!Boolean.TRUE.equals(overview.getClientProperty("Overview.AllowKeyboardNavigation"))) {
      return;
    }
    Point2D p;
    // each case falls through to the next one only in single-pass mode
    switch (e.getKeyCode()) {
      case KeyEvent.VK_SUBTRACT:
        // Zoom changes by a factor of 1.25. Minus followed by plus returns to the prior zoom, up
        // to rounding.
        overview.view.setZoom(overview.view.getZoom() / 1.25);
        overview.view.refresh();
        if (!singlePass) {
          return;
        }

      case KeyEvent.VK_ADD:
        overview.view.setZoom(1.25 * overview.view.getZoom());
        overview.view.refresh();
        if (!singlePass) {
          return;
        }

      case KeyEvent.VK_LEFT:
        p = overview.view.getCenter();
        // The step is half the visible width in model units. A 400-pixel view at zoom 2 moves the
        // center by 100.
        overview.scrollTo(p.getX() - 0.5 * overview.view.visibleRect().getWidth() / overview.view.getZoom(), p.getY(), 0.5);
        if (!singlePass) {
          return;
        }

      case KeyEvent.VK_RIGHT:
        p = overview.view.getCenter();
        overview.scrollTo(p.getX() + 0.5 * overview.view.visibleRect().getWidth() / overview.view.getZoom(), p.getY(), 0.5);
        if (!singlePass) {
          return;
        }

      case KeyEvent.VK_UP:
        p = overview.view.getCenter();
        // The vertical steps use half the visible height, scaled by the zoom in the same way.
        overview.scrollTo(p.getX(), p.getY() - 0.5 * overview.view.visibleRect().getHeight() / overview.view.getZoom(), 0.5);
        if (!singlePass) {
          return;
        }

      // In single-pass mode, every case above ends up here as well.
      case KeyEvent.VK_DOWN:
        p = overview.view.getCenter();
        overview.scrollTo(p.getX(), p.getY() + 0.5 * overview.view.visibleRect().getHeight() / overview.view.getZoom(), 0.5);
    }
  }

  /* (non-Javadoc)
   * @see KeyListener#keyTyped(KeyEvent)
   */
  public void keyTyped(final KeyEvent e) {
    // nop
  }

  /* (non-Javadoc)
   * @see KeyListener#keyReleased(KeyEvent)
   */
  public void keyReleased(final KeyEvent e) {
    // nop
  }

  private static final long seed = BitKey.register(-6955973012878445976L, 7193483100438506071L, null).mix(89832150846308L);
}
