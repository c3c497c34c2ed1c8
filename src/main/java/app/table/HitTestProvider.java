package app.table;

/** Finds what lies under a point of a view; types is a mask of element kinds. */
public interface HitTestProvider {
    HitResult hitTest(double x, double y, int types, boolean deep);
}
