// Stand-in for the Kotlin runtime's TypeCastException, which is not fetched here:
// only what the licence classes use (an unchecked exception type they catch).
package kotlin;

public class TypeCastException extends RuntimeException {
}
