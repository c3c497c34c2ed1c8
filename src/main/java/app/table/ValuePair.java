/*
 * Immutable pairing of a GraphModel with a ValueSource. Both references are fixed at construction
 * and are not checked for null.
 */
package app.table;

final class ValuePair {
    private final GraphModel key;
    private final ValueSource value;

    public ValuePair(final GraphModel key, final ValueSource value) {
        this.key = key;
        this.value = value;
    }

    public GraphModel getKey() {
        return this.key;
    }

    public ValueSource getValue() {
        return this.value;
    }
}
