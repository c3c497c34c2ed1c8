/*
 * Declares no methods; it works only as a type to implement.
 */
package app.table;

public interface PortIntersectionTest {
}
