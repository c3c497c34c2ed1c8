package app.layout;

/**
 * A base for a layout stage that first runs an optional core layouter.
 */
public abstract class AbstractLayouter implements LayoutHandler {
  private final Layouter coreLayouter;

  protected AbstractLayouter(final Layouter coreLayouter) {
    this.coreLayouter = coreLayouter;
  }

  public Layouter getCoreLayouter() {
    return coreLayouter;
  }

  /** True without a core layouter, else whatever the core says. */
  protected boolean canLayoutCore(final LayoutDescriptor descriptor) {
    return coreLayouter == null || coreLayouter.canLayout(descriptor);
  }

  protected void doLayoutCore(final LayoutDescriptor descriptor) {
    if (coreLayouter != null) {
      coreLayouter.doLayout(descriptor);
    }
  }
}
