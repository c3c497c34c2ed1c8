package a.animation;

/**
 * Something that takes part in an animation: it is set up once, shown at a series of times from
 * 0 (start) to 1 (end), and disposed once.
 */
public interface AnimationObject {
  default void initAnimation() {
  }

  default void calcFrame(double time) {
  }

  default void disposeAnimation() {
  }

  /** How long the object wants to run, in milliseconds. */
  default long preferredDuration() {
    return 0;
  }
}
