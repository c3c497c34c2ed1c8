package a.d;

import app.table.ConfigurableEdge;

/** Slot of an edge style that configures an edge when the style is attached to it. */
public interface al {
  void configure(ConfigurableEdge edge);
}
