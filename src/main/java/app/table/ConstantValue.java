/*
 * A ValueModel whose output is fixed when it is built, since setInput has no effect. This lets
 * ZERO and ONE be shared freely.
 */
package app.table;

import app.util.ValueModel;

/**
 * <code>ValueModel</code> implementation that always returns the same
 * double constant.
 */
final class ConstantValue implements ValueModel {
    public static final ConstantValue ZERO = new ConstantValue(0d);
    public static final ConstantValue ONE = new ConstantValue(1d);
    private final double value;

    public ConstantValue(final double value) {
        this.value = value;
    }

    public void setInput(final double value) {
        // ignored
    }

    public double getValue() {
        return value;
    }
}
