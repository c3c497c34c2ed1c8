package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Callback that receives the bounds of a label.
 */
public interface BoundsCallback {

    /**
     * Invoked with the bounds of a label.
     *
     * @param label  the label
     * @param bounds the bounds of the label
     */
    void applyBounds(NodeLabel label, Rectangle2D bounds);

}
