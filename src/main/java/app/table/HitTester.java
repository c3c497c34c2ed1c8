package app.table;

import app.base.Element;
import app.util.FilteredIterator;

import java.util.Iterator;

/**
 * Default implementation of {@link app.table.HitTestProvider} that collects
 * the hit-test candidates of a <code>GraphView</code>.
 */
public class HitTester implements HitTestProvider {
    private GraphView view;

    /**
     * Creates a new <code>HitTester</code> instance.
     * @param view the <code>GraphView</code> this tester is attached to.
     */
    public HitTester(final GraphView view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    public HitResult hitTest(final double x, final double y,
                                      final int types, final boolean deepHitTest) {
        // The base result comes from the view's hit iterator; the steps below only narrow it to a
        // label or to the element of the hit element's realizer.
        final HitResult result = createHitResult(getView(), getModel(), x, y, types, deepHitTest);
        // Refinement runs only for a deep hit test with bit 0x10 of types set and an existing hit
        // element; otherwise the base result is returned unchanged.
        if (deepHitTest && (types & 0x10) != 0 && result.hasHitElement()) {
            final GraphElement element = result.getHitElement();
            if (!element.isExcluded()) {
                // With both bits 1 and 0x40 set, the port label is tested before the realizer's
                // element, so a label overlapping the element wins.
                if ((types & 1) != 0 && (types & 0x40) != 0) {
                    final NodeRealizer r = element.getRealizer();
                    if (r != null) {
                        if (element.getLabelModel() instanceof PortLabelModel) {
                            final NodeLabel label = PortLabelModel.findLabel(r, element.getModelParameter());
                            // A label counts only if it is visible and contains the point itself,
                            // not merely because its hit element was hit.
                            if (label != null && label.isVisible() && label.contains(x, y)) {
                                return resultForLabel(label);
                            }
                        }

                        // Falls through to the base result when the realizer has no element or the
                        // point lies outside it.
                        if (r.getElement() != null && r.contains(x, y)) {
                            return resultForItem(r.getElement());
                        }
                    }
                } else if ((types & 1) != 0) {
                    final NodeRealizer r = result.getHitElement().getRealizer();
                    if (r != null && r.getElement() != null && r.contains(x, y)) {
                        return resultForItem(r.getElement());
                    }
                } else if ((types & 0x40) != 0) {
                    final GraphElement e = result.getHitElement();
                    final NodeRealizer r = e.getRealizer();
                    if (r != null && e.getLabelModel() instanceof PortLabelModel) {
                        final NodeLabel label = PortLabelModel.findLabel(r, e.getModelParameter());
                        if (label != null && label.isVisible() && label.contains(x, y)) {
                            return resultForLabel(label);
                        }
                    }
                }
            }
        }
        // Reached when no refinement matched; the base result may still hold no hit.
        return result;
    }

    /**
     * Convenience method that creates a <code>HitResult</code> instance
     * from the hit-test candidates of the given view and model.
     * @param view the <code>GraphView</code> this hittest is being performed on.
     * @param model the <code>GraphModel</code> this hittest is being performed on.
     * @param x the x coordinate of the hittest.
     * @param y the y coordinate of the hittest.
     * @param types the types of graph elements to search.
     * @param deepHitTest whether items and labels have to be taken into account.
     * @return a new {@link app.table.HitResult}.
     */
    protected HitResult createHitResult(final GraphView view,
                                         final GraphModel model,
                                         final double x, final double y,
                                         final int types, final boolean deepHitTest) {
        final Iterator it = createHitIterator(view, model, types);
        return new HitResult(model, it, x, y, deepHitTest);
    }

    protected GraphView getView() {
        return view;
    }

    /**
     * Looked up from the view on every call, so a model replaced on the view is picked up.
     */
    protected GraphModel getModel() {
        return getView().getGraphModel();
    }

    /**
     * Picks the candidate order from the view's HitOrder, if any, and filters the candidates
     * unless the client property is exactly Boolean.TRUE; any other value, including the string
     * "true", keeps the filter.
     */
    private static Iterator createHitIterator(final GraphView view, final GraphModel model,
                                              final int types) {
        HitIteratorSource order;
        if (view.getHitOrder() instanceof HitOrder) {
            final HitOrder hitOrder = (HitOrder) view.getHitOrder();
            // A zoom equal to the paint detail threshold already uses the high-zoom source.
            if (view.getZoom() >= view.getPaintDetailThreshold()) {
                order = hitOrder.getHighZoomSource();
            } else {
                order = hitOrder.getLowZoomSource();
            }
        } else {
            order = new DefaultHitIteratorSource();
        }

        // unless invisible elements are requested, filter the candidates
        if (!Boolean.TRUE.equals(view.getClientProperty("Graph2DView.hitTestInvisibleElements")))
            return new FilteredIterator(order.createIterator(model, types),
                    new HitFilter(model, 1, 1, 1, 1));
        else
            return order.createIterator(model, types);
    }

    /**
     * The returned result carries only the item; nothing else from the base result is kept.
     */
    private static HitResult resultForItem(final Element item) {
        final HitResult result = new HitResult();
        result.setHitItem(item);
        return result;
    }

    private static HitResult resultForLabel(final NodeLabel label) {
        final HitResult result = new HitResult();
        result.setHitLabel(label);
        return result;
    }
}
