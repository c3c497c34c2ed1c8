package app.table;

/** The type of the values that a {@link RenderHintKey} accepts. */
public class RenderHintValue {
}
