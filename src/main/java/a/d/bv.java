package a.d;

import app.table.NodeRealizer;

/** Change-listener slot of a node style: told when a configuration is (re)applied to a realizer. */
public interface bv {
  void realizerChanged(NodeRealizer realizer);
}
