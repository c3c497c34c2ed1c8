package app.table;

/**
 * A renderable that a view draws.
 */
interface Drawable extends Renderable {
}
