package app.util;

/**
 * Gives a saved width (x) and height (y).
 */
public interface SizeProvider {
  double getSavedX();

  double getSavedY();
}
