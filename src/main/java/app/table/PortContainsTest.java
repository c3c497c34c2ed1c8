package app.table;

public interface PortContainsTest {
  boolean contains(NodeLabel port, double x, double y);
}
