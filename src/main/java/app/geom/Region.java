package app.geom;

/**
 * A geometric region, handed on by a layout context.
 */
public interface Region {
}
