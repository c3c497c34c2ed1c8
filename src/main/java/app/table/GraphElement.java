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

  /** A label of no node is left out of the hit test's refinement to its node or port. */
  public boolean isExcluded() {
    return realizer == null;
  }
}
