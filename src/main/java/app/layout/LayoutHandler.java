package app.layout;

/**
 * A layout stage under another name, so that a handler can serve as a core layouter.
 */
public interface LayoutHandler extends Layouter {
}
