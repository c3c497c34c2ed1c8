package app.table;

/** Receives registrations; one that also is an ElementVisitor visits graph models too. */
public interface Registrar {
}
