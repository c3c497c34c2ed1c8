package app.layout;

import java.util.Collection;

/**
 * The port constraints that a node offers to its edges, handed out in the order of the edges around
 * the node's border. Registered per node under {@link #KEY}.
 */
public class PortData {
  public static final Object KEY = "app.layout.PortData.KEY";

  private final Collection constraints;

  public PortData(Collection constraints) {
    this.constraints = constraints;
  }

  public Collection getConstraints() {
    return constraints;
  }
}
