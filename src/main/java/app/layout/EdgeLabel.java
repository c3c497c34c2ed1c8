package app.layout;

/**
 * An edge label as a layout stage sees it: where along the edge it wants to be.
 */
public class EdgeLabel {
  private final LabelPlacement placement;

  public EdgeLabel(final LabelPlacement placement) {
    this.placement = placement;
  }

  public LabelPlacement getPlacement() {
    return placement;
  }
}
