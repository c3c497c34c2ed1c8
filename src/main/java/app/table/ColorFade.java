/*
 * Fade step that records an element's color when it is created. It can switch the element to a
 * fully transparent copy of that color while making the element visible.
 */
package app.table;

import java.awt.Color;

abstract class ColorFade implements FadeStep
{

    /**
     * Read in the constructor, before any fade changes the element, so that subclasses can put it
     * back.
     */
    final Color originalColor;
    private final NodeElement element;
    private final FadeManager owner;

    ColorFade(final FadeManager owner, final NodeElement element) {
        this.owner = owner;
        this.element = element;
        this.originalColor = element.getColor();
    }

    public void applyTransparent() {
        this.element.setColor(new Color(this.originalColor.getRed(), this.originalColor.getGreen(), this.originalColor.getBlue(),0));
        this.element.setVisible(true);
    }


}
