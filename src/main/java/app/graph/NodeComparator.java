package app.graph;

/**
 * A list cell (the name notwithstanding). Lists create every cell as one, so a cell read under
 * either name works.
 */
public class NodeComparator extends ListCell {
  NodeComparator(final Object info) {
    super(info);
  }

  public NodeComparator succ() {
    return (NodeComparator) next;
  }
}
