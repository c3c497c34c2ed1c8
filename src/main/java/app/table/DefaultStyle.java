package app.table;

/** The style a graph model starts with. */
class DefaultStyle {
}
