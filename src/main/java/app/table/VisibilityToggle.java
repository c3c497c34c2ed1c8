/*
 * Activatable that, on activate, sets its node element's visibility to the stored value and, on
 * deactivate, always hides the element.
 */
package app.table;

final class VisibilityToggle implements Activatable {
    private final boolean value;
    private final NodeElement target;

    VisibilityToggle(NodeElement target, boolean value) {
        this.target = target;
        this.value = value;
    }

    public void deactivate() {
        this.target.setVisible(false);
    }

    public void activate() {
        this.target.setVisible(this.value);
    }
}
