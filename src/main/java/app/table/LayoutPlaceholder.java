/*
 * Empty public class with no members or behavior.
 */
package app.table;

public class LayoutPlaceholder {
}
