package app.table;

/** Event type of Graph2DSelectionListener. */
public class Graph2DSelectionEvent {
}
