package a.d.table;

import app.table.NodeLabelRealizer;

/** The label model of a label bound to a row ({@link NodeLabelSpec}); the parameter is the row. */
public class LabelOwner {
    public static Object getSpec(final NodeLabelRealizer label) {
        return label.getModelParameter();
    }
}
