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

    public GridSnapper(final LabelLayout labelLayout, final double n, final double n2) {
        this(labelLayout, false, false, n, n2);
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
    public LabelLayout snapPoint(final double n, final double n2) {
        return new LabelLayout(this.snapX(n), this.snapY(n2));
    }

    // A fixed axis that would have to move reports Double.MAX_VALUE.
    public Offset2D offsetTo(final double n, final double n2, final double n3) {
        // n is the grid step. Example: with a step of 10 and a coordinate of 23, floor(2.8) gives
        // 2, so the offset is 20 - 23 = -3. A coordinate of 25 gives 30 - 25 = 5, so ties round
        // up.
        double n4 = gridOffset(this.snapX(n2), n);
        if (this.isXFixed() && Math.abs(n4) > 0.0) {
            n4 = Double.MAX_VALUE;
        }
        double n5 = gridOffset(this.snapY(n3), n);
        if (this.isYFixed() && Math.abs(n5) > 0.0) {
            n5 = Double.MAX_VALUE;
        }
        return new Offset2D(n4, n5);
    }

    /**
     * Takes the larger axis offset, so a fixed axis that would have to move yields
     * Double.MAX_VALUE.
     */
    public double maxOffset(final double n, final double n2, final double n3) {
        final Offset2D offsetTo = this.offsetTo(n, n2, n3);
        return Math.max(Math.abs(offsetTo.getX()), Math.abs(offsetTo.getY()));
    }

    public double minOffset(final double n, final double n2, final double n3) {
        final Offset2D offsetTo = this.offsetTo(n, n2, n3);
        return Math.min(Math.abs(offsetTo.getX()), Math.abs(offsetTo.getY()));
    }

    public final double snapX(final double n) {
        if (this.isXFixed()) {
            return this.origin.x;
        }
        return this.origin.x + n;
    }

    public final double snapY(final double n) {
        if (this.isYFixed()) {
            return this.origin.y;
        }
        return this.origin.y + n;
    }

    // Distance from n to the nearest multiple of n2.
    private static double gridOffset(final double n, final double n2) {
        // A step of 0 yields NaN.
        return Math.floor(n / n2 + 0.5) * n2 - n;
    }

    // As a snap guide: where the guide lies after a drag by n.
    public final double mapX(final double n) {
        return this.snapX(n);
    }

    public final double mapY(final double n) {
        return this.snapY(n);
    }
}
