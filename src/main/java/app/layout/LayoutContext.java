/*
 * Interface exposing a rectangle, a region, and a key that callers can read and replace.
 */
package app.layout;

import app.geom.Rect2D;
import app.geom.Region;

public interface LayoutContext {
  Rect2D getBox();

  Region getRegion();

  Object getKey();

  void setKey(Object key);
}
