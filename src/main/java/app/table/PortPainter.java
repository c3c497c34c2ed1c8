package app.table;

import java.awt.Graphics2D;

public interface PortPainter {
  void paint(NodeLabel port, Graphics2D g);
}
