package app.table;

/** Event type of Graph2DSelectionListener: the selected state of one item of a graph model changed. */
public class Graph2DSelectionEvent {
  private final GraphModel model;
  private final Object subject;

  Graph2DSelectionEvent(GraphModel model, Object subject) {
    this.model = model;
    this.subject = subject;
  }

  public GraphModel getGraphModel() {
    return model;
  }

  /** The node, edge, label (a GraphItem) or port (a NodeLabel) whose state changed. */
  public Object getSubject() {
    return subject;
  }
}
