package app.table.support;

import app.graph.Element;

/** A node predicate that a graph model may supply. */
public interface NodeMatcher {
  boolean matches(Element node);
}
