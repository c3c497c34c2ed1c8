/*
 * Color fade that also records whether the element was visible when it was created. restore undoes
 * applyTransparent by putting back both the original color and that visibility.
 */
package app.table;

class VisibleFade extends ColorFade {

    private final boolean wasVisible;
    private final NodeElement element;
    private final FadeManager owner;

    VisibleFade(final FadeManager owner, final NodeElement element) {
        super(owner, element);
        this.owner = owner;
        this.element = element;
        this.wasVisible = this.element.isVisible();
    }

    public void restore() {
        this.element.setColor(super.originalColor);
        this.element.setVisible(this.wasVisible);
    }
}
