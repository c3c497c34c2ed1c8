package app.table;

import a.util.DataProviderAdapter;

class IdentityProvider extends DataProviderAdapter {
    private final PortLayoutConfigurator owner;

    IdentityProvider(final PortLayoutConfigurator owner) {
        this.owner = owner;
    }

    /**
     * Returns its argument unchanged, including null. The owner is stored but not read here.
     */
    public Object get(final Object o) {
        return o;
    }
}
