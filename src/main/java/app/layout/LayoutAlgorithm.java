package app.layout;

/**
 * A layout stage without a core layouter, under the other spellings: isApplicable is
 * canLayoutCore, prepare is doLayoutCore.
 */
public abstract class LayoutAlgorithm extends AbstractLayouter {
  protected LayoutAlgorithm() {
    super(null);
  }

  protected boolean isApplicable(final LayoutDescriptor descriptor) {
    return canLayoutCore(descriptor);
  }

  protected void prepare(final LayoutDescriptor descriptor) {
    doLayoutCore(descriptor);
  }
}
