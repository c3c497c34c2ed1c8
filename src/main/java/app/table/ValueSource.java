package app.table;

/** Value paired with a graph model in ValuePair. */
public class ValueSource {
}
