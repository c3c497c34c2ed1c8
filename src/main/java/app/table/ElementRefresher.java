package app.table;

import a.animation.AnimationObject;

/**
 * Part of a route animation: at every frame it asks the views of the animated graph to repaint.
 */
final class ElementRefresher implements AnimationObject {
    private final EditableElement element;

    ElementRefresher(AnimatedRoute route, EditableElement element) {
        this.element = element;
    }

    public void calcFrame(double time) {
        if (element instanceof GraphModel) ((GraphModel) element).repaint();
    }
}
