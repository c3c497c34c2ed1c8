package a.d;

import app.table.NodeRealizer;

/** Contains-test slot of a node style. */
public interface iL {
  boolean contains(NodeRealizer context, double x, double y);
}
