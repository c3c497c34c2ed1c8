package app.table;

import java.util.ArrayList;
import java.util.Collection;

/** A node label model that places a label beside one of its node's ports. */
public class PortLabelModel {
  private final double offset;
  private final boolean localCandidatesEnabled;

  public PortLabelModel(double offset, boolean localCandidatesEnabled) {
    this.offset = offset;
    this.localCandidatesEnabled = localCandidatesEnabled;
  }

  public double getOffset() {
    return offset;
  }

  public boolean isLocalCandidatesEnabled() {
    return localCandidatesEnabled;
  }

  public static boolean isParameter(Object parameter) {
    return parameter instanceof PortLabelParameter;
  }

  public static PortLabelParameter toParameter(Object parameter) {
    return (PortLabelParameter) parameter;
  }

  /** The port of the realizer that the parameter names, or null. */
  public static NodeLabel findLabel(NodeRealizer realizer, Object parameter) {
    if (!isParameter(parameter) || !(toParameter(parameter).owner instanceof Integer)) return null;
    int index = ((Integer) toParameter(parameter).owner).intValue();
    return index >= 0 && index < realizer.portCount() ? realizer.getPort(index) : null;
  }

  /** The labels of the port's node that this kind of model places at the port. */
  public static Collection getLabels(NodeLabel port) {
    ArrayList result = new ArrayList();
    NodeRealizer r = port.getRealizer();
    for (int i = 0; r != null && i < r.labelCount(); i++) {
      NodeLabelRealizer label = r.getLabel(i);
      if (label.getLabelModel() instanceof PortLabelModel && findLabel(r, label.getModelParameter()) == port) result.add(label);
    }
    return result;
  }

  /** The centre of the label's box on the given side of the port, offset from the port's frame. */
  double[] place(GraphItem label, NodeLabel port, byte position) {
    double[] c = {port.getLocation().x, port.getLocation().y};
    double dx = port.getWidth() / 2 + offset + label.getWidth() / 2;
    double dy = port.getHeight() / 2 + offset + label.getHeight() / 2;
    if (position == 0) c[1] -= dy;
    else if (position == 1) c[1] += dy;
    else if (position == 2) c[0] += dx;
    else if (position == 3) c[0] -= dx;
    return c;
  }
}
