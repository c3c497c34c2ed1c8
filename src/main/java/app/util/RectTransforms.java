package app.util;

/**
 * The rectangle helpers under the name the rotated view imports; see {@link app.geom.RectTransforms}.
 */
public class RectTransforms extends app.geom.RectTransforms {
  private RectTransforms() {
  }
}
