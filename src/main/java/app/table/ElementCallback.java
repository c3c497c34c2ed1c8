package app.table;

import app.base.Registrable;

interface ElementCallback {
  void visit(Registrable element);
}
