package app.layout;

/**
 * A layout stage: lays out a layout descriptor in place.
 */
public interface Layouter {
  boolean canLayout(LayoutDescriptor descriptor);

  void doLayout(LayoutDescriptor descriptor);
}
