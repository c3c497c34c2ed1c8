package app.table;

/** One element's fade: shown fully transparent, then restored. */
interface FadeStep {
  void applyTransparent();

  void restore();
}
