/*
 * Wraps a WeakHashMap whose entries go away once their keys are no longer strongly reachable.
 * getCache and cacheOf both return the live map itself.
 */
package app.table;

import java.util.Map;
import java.util.WeakHashMap;

class WeakCache {
    private WeakHashMap cache;

    private WeakCache() {
        this.cache = new WeakHashMap();
    }

    public Map getCache() {
        return this.cache;
    }

    static WeakHashMap cacheOf(final WeakCache weakCache) {
        return weakCache.cache;
    }

    WeakCache(final ConstructorMarker constructorMarker) {
        this();
    }
}
