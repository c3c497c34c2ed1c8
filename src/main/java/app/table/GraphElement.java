package app.table;

/** A node label together with the realizer of its node. */
public class GraphElement extends LabelRealizer {
  private NodeRealizer realizer;

  /** The realizer of the label's node, or null for a free label. */
  public NodeRealizer getRealizer() {
    return realizer;
  }

  void setRealizer(NodeRealizer realizer) {
    this.realizer = realizer;
  }
}
