package app.table;

import app.graph.Element;
import app.graph.GraphEdge;

/**
 * Hears a level-by-level walk: each element reached, each level entered and each edge walked. A
 * false answer from acceptEdge or continueLevel ends the walk.
 */
interface StepListener {
    default void visit(Element element) {
    }

    default void enterLevel(int level) {
    }

    default void visitEdge(Element from, GraphEdge edge, Element to, int level) {
    }

    /** Called when the walk reaches to for the first time; false ends the walk. */
    default boolean acceptEdge(Element from, GraphEdge edge, Element to, int level) {
        return true;
    }

    /** Called after each level; false ends the walk. */
    default boolean continueLevel(int level) {
        return true;
    }
}
