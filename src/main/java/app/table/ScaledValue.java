package app.table;

import app.util.ValueModel;

/**
 * <code>ValueModel</code> implementation that returns its input multiplied
 * by a constant factor.
 */
final class ScaledValue implements ValueModel {
    private final double scale;
    private double value;

    public ScaledValue(final double scale) {
        this.scale = scale;
    }

    public double getValue() {
        // Input starts at 0, so this is 0 until setInput is called; scale 2.5 with input 4 gives
        // 10.
        return scale * value;
    }

    public void setInput(final double value) {
        this.value = value;
    }
}
