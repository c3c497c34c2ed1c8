package a.d;

import app.table.NodeRealizer;
import java.awt.Graphics2D;

/** Painter slot of a node style: paints the realizer it is configured on. */
public interface kU {
  void paint(NodeRealizer context, Graphics2D g);
}
