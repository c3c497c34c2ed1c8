/*
 * Has no methods, so any class may implement it freely.
 */
package app.table;

public interface PortPainter {
}
