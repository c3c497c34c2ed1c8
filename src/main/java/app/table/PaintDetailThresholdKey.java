/*
 * Rendering hint key that accepts only non-null Double values and reports a fixed display name;
 * 6001 is the private key passed to RenderingHints.Key.
 */
package app.table;

import java.awt.RenderingHints;

class PaintDetailThresholdKey extends RenderingHints.Key {
    PaintDetailThresholdKey() {
        super(6001);
    }

    public boolean isCompatibleValue(final Object o) {
        return o instanceof Double;
    }

    public String toString() {
        return "Paint detail threshold key";
    }
    private static final long decodeKey = CipherHelper.register(3246600918436781183L, -8473979598135877234L, null).deriveKey(112324692893909L);
}
