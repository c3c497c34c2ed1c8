package app.table;

/** A node label, as the tooltip and hit-test code name it. */
public class LabelRealizer extends GraphItem {
}
