package app.table;

/**
 * The candidate order of a view's hit tests: one source at or above the view's paint detail
 * threshold and one below it.
 */
public class HitOrder {
    private final HitIteratorSource highZoomSource;
    private final HitIteratorSource lowZoomSource;

    public HitOrder(final HitIteratorSource highZoomSource, final HitIteratorSource lowZoomSource) {
        this.highZoomSource = highZoomSource;
        this.lowZoomSource = lowZoomSource;
    }

    public HitIteratorSource getHighZoomSource() {
        return highZoomSource;
    }

    public HitIteratorSource getLowZoomSource() {
        return lowZoomSource;
    }
}
