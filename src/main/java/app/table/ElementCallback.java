/*
 * An empty interface that declares no methods or constants.
 */
package app.table;

interface ElementCallback {
}
