package app.layout.tree;

import a.util.DataProviderAdapter;

/**
 * Puts every node in row 0, so all children form one row. The one caller passes null.
 */
class DefaultRowProvider extends DataProviderAdapter {
  DefaultRowProvider(Object value) {
  }

  public int getInt(Object node) {
    return 0;
  }
}
