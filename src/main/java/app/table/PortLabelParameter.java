package app.table;

/**
 * Where a PortLabelModel puts a label: the owner names the port (see NodeRealizer.getLabelOwner)
 * and the position the side of it, 0 north, 1 south, 2 east, 3 west, anything else (4 is centre) on the port.
 */
public class PortLabelParameter {
  final Object owner;
  final byte position;

  public PortLabelParameter(Object owner, byte position) {
    this.owner = owner;
    this.position = position;
  }
}
