/*
 * An empty class with no members. WeakCache takes it as a constructor parameter.
 */
package app.table;

class ConstructorMarker {
}
