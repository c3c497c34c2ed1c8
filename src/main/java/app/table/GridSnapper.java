package app.table;

import app.geom.LabelLayout;
import a.geom.Offset2D;

class GridSnapper {
    private boolean xFixed;
    private boolean yFixed;
    private LabelLayout origin;
    private double spacingX;
    private double spacingY;

    public GridSnapper(final LabelLayout origin, final boolean xFixed, final boolean yFixed, final double spacingX, final double spacingY) {
        this.origin = origin;
        this.xFixed = xFixed;
        this.yFixed = yFixed;
        this.spacingX = spacingX;
        this.spacingY = spacingY;
    }

    public GridSnapper(final LabelLayout origin, final double spacingX, final double spacingY) {
        this(origin, false, false, spacingX, spacingY);
    }

    public boolean isYFixed() {
        return this.yFixed;
    }

    public boolean isXFixed() {
        return this.xFixed;
    }

    public double getSpacingX() {
        return this.spacingX;
    }

    public double getSpacingY() {
        return this.spacingY;
    }

    /**
     * Adds the origin instead of rounding. A fixed axis always returns the origin's coordinate.
     */
    public LabelLayout snapPoint(final double dx, final double dy) {
        return new LabelLayout(this.snapX(dx), this.snapY(dy));
    }

    // A fixed axis that would have to move reports Double.MAX_VALUE.
    public Offset2D offsetTo(final double step, final double dx, final double dy) {
        // step is the grid step. Example: with a step of 10 and a coordinate of 23, floor(2.8) gives
        // 2, so the offset is 20 - 23 = -3. A coordinate of 25 gives 30 - 25 = 5, so ties round
        // up.
        double offsetX = gridOffset(this.snapX(dx), step);
        if (this.isXFixed() && Math.abs(offsetX) > 0.0) {
            offsetX = Double.MAX_VALUE;
        }
        double offsetY = gridOffset(this.snapY(dy), step);
        if (this.isYFixed() && Math.abs(offsetY) > 0.0) {
            offsetY = Double.MAX_VALUE;
        }
        return new Offset2D(offsetX, offsetY);
    }

    /**
     * Takes the larger axis offset, so a fixed axis that would have to move yields
     * Double.MAX_VALUE.
     */
    public double maxOffset(final double step, final double dx, final double dy) {
        final Offset2D offset = this.offsetTo(step, dx, dy);
        return Math.max(Math.abs(offset.getX()), Math.abs(offset.getY()));
    }

    public double minOffset(final double step, final double dx, final double dy) {
        final Offset2D offset = this.offsetTo(step, dx, dy);
        return Math.min(Math.abs(offset.getX()), Math.abs(offset.getY()));
    }

    public final double snapX(final double dx) {
        if (this.isXFixed()) {
            return this.origin.x;
        }
        return this.origin.x + dx;
    }

    public final double snapY(final double dy) {
        if (this.isYFixed()) {
            return this.origin.y;
        }
        return this.origin.y + dy;
    }

    // Distance from coordinate to the nearest multiple of step.
    private static double gridOffset(final double coordinate, final double step) {
        // A step of 0 yields NaN.
        return Math.floor(coordinate / step + 0.5) * step - coordinate;
    }

    // As a snap guide: where the guide lies after a drag by dx or dy.
    public final double mapX(final double dx) {
        return this.snapX(dx);
    }

    public final double mapY(final double dy) {
        return this.snapY(dy);
    }
}
