package app.table;

import app.base.Registrable;

/**
 * Special purpose <code>ElementCallback</code> that registers each visited
 * element with a <code>Registrar</code>.
 */
class RegistrationVisitor implements ElementCallback {
    private final Registrar registrar;

    /**
     * Creates a new <code>RegistrationVisitor</code>.
     * @param registrar the <code>Registrar</code> the visited elements
     * are registered with.
     */
    RegistrationVisitor(Registrar registrar) {
        this.registrar = registrar;
    }

    public void visit(Registrable element) {
        // Registration comes first; a GraphModel then also receives the registrar as visitor, so
        // the registrar must implement ElementVisitor or the cast throws ClassCastException.
        element.register(registrar);

        // graph models additionally get the registrar as an element visitor
        if (element instanceof GraphModel) {
            ((GraphModel) element).accept((ElementVisitor) registrar);
        }
    }
}
