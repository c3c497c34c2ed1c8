/*
 * An empty package-private class that declares no members.
 */
package app.table;

class UnusedHelper {
}
