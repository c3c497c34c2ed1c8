package app.table;

import javax.swing.Icon;

/**
 * The four arrow icons, one per direction, for controls that pick a direction.
 */
final class EdgeArrows {
    final Icon up = new ArrowIcon(this, (byte) 1);
    final Icon down = new ArrowIcon(this, (byte) 2);
    final Icon right = new ArrowIcon(this, (byte) 4);
    final Icon left = new ArrowIcon(this, (byte) 8);
}
