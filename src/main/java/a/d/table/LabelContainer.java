package a.d.table;

import app.table.NodeLabelRealizer;
import app.table.SimpleNodeRealizer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A table node: a node realizer whose table has rows (node specs) and columns (edge specs), and
 * whose labels can be bound to them. Bound labels are centred on the node like the others.
 */
public class LabelContainer extends SimpleNodeRealizer {
    private final Table table = new Table();

    public Table getTableModel() {
        return table;
    }

    public NodeLabelRealizer createLabel() {
        return new NodeLabelRealizer();
    }

    /** Binds the label to the row; the placement arguments are not used. */
    public void placeLabel(final NodeLabelRealizer label, final NodeLabelSpec row, final boolean inside,
                           final double offset) {
        label.setLabelModel(new LabelOwner());
        label.setModelParameter(row);
    }

    /** Binds the label to the column; the placement arguments are not used. */
    public void placeLabel(final NodeLabelRealizer label, final EdgeLabelSpec column, final boolean inside,
                           final double offset) {
        label.setLabelModel(new LabelWrapper());
        label.setModelParameter(column);
    }

    /** The rows and columns of a table node, in order. */
    public static class Table {
        private final ArrayList rows = new ArrayList();
        private final ArrayList columns = new ArrayList();

        public Collection getNodeSpecs() {
            return rows;
        }

        public Collection getEdgeSpecs() {
            return columns;
        }
    }
}
