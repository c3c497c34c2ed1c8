package a.d.table;

import app.table.NodeLabelRealizer;

/** The label model of a label bound to a column ({@link EdgeLabelSpec}); the parameter is the column. */
public class LabelWrapper {
    public static Object getSpec(final NodeLabelRealizer label) {
        return label.getModelParameter();
    }
}
