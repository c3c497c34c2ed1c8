package app.table;

import java.awt.Color;

/**
 * A node label: centred on its node, or, with a PortLabelModel, beside the port its parameter
 * names.
 */
public class NodeLabelRealizer extends GraphElement {
  double[] center() {
    NodeRealizer r = getRealizer();
    if (r == null) return super.center();
    if (getLabelModel() instanceof PortLabelModel && PortLabelModel.isParameter(getModelParameter())) {
      NodeLabel port = PortLabelModel.findLabel(r, getModelParameter());
      if (port != null)
        return ((PortLabelModel) getLabelModel()).place(this, port, PortLabelModel.toParameter(getModelParameter()).position);
    }
    return new double[] {r.getCenterX(), r.getCenterY()};
  }

  GraphModel model() {
    return getRealizer() == null ? null : getRealizer().model();
  }

  Color textColor() {
    return getRealizer() == null ? super.textColor() : getRealizer().getTextColor();
  }
}
