package app.util;

/**
 * A value that is a function of a settable double input.
 */
public interface ValueModel {
  void setInput(double input);

  double getValue();
}
