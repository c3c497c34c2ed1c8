/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.table;

public interface PortContainsTest {
}
