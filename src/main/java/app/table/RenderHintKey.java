/*
 * Rendering hint key whose values must be RenderHintValue instances. RenderingHints.Key permits
 * only one live instance per subclass and integer key, so a second instance cannot be built while
 * the first is reachable.
 */
package app.table;

import java.awt.RenderingHints;

final class RenderHintKey extends RenderingHints.Key {

    RenderHintKey() {
        super(443556);
    }

    public final boolean isCompatibleValue(final Object value) {
        return value instanceof RenderHintValue;
    }
}
