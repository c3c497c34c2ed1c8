package app.layout;

/**
 * The preferred place of an edge label: near the source, near the target, or neither (the middle).
 */
public class LabelPlacement {
  private final boolean atSource;
  private final boolean atTarget;

  public LabelPlacement(final boolean atSource, final boolean atTarget) {
    this.atSource = atSource;
    this.atTarget = atTarget;
  }

  public boolean isAtSource() {
    return atSource;
  }

  public boolean isAtTarget() {
    return atTarget;
  }
}
