package app.table;

/** An edge label, as the tooltip code names it. */
public class NodeRealizerSpec extends GraphItem {
}
