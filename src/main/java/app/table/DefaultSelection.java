package app.table;

/** The selection a graph model starts with. */
class DefaultSelection {
}
