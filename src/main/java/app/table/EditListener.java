package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Writes the text committed in a view's label editor back to the label, through the action's
 * {@link CreateEdgeAction#setLabelText} hook.
 */
class EditListener implements PropertyChangeListener {
    private final CreateEdgeAction action;
    private final GraphItem label;

    EditListener(final CreateEdgeAction action, final EditableElement graph, final GraphItem label) {
        this.action = action;
        this.label = label;
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        if (GraphView.TEXT_PROPERTY.equals(evt.getPropertyName()) && evt.getSource() == label) {
            action.setLabelText(label, (String) evt.getNewValue());
        }
    }
}
