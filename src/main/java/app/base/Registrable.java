package app.base;

/**
 * An element that registers itself with a registrar (a visitor). The registrar is taken as a plain
 * object, so any registrar type can be handed in.
 */
public interface Registrable {
  void register(Object registrar);
}
