package app.table;

/** The node realizer a GraphModel gives its nodes. */
public class SimpleNodeRealizer extends NodeRealizer {
  public SimpleNodeRealizer() {
  }

  public SimpleNodeRealizer(NodeRealizer template) {
    super(template);
  }
}
