package app.graph;

/**
 * A cursor over the objects of a list or a graph. The spellings valid() and isValid() stand for ok().
 */
public interface ListCursor {
  boolean ok();

  Object current();

  void next();

  int size();

  default boolean valid() {
    return ok();
  }

  default boolean isValid() {
    return ok();
  }
}
