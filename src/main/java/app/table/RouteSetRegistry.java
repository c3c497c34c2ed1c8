/*
 * Keeps named edge configurations, each holding at most one implementation for each of sixteen
 * interface classes, and installs them on ConfigurableEdge instances. A caller builds a Map keyed
 * by interface Class, for example starting from createDefaultHandlers, and registers it with
 * addConfig, which rejects maps that lack a path calculator or a bend handler. getPart later reads
 * one part back by name and class, and attachConfig installs a configuration on an edge and
 * refreshes that edge. The Class objects used as keys are loaded on first use and cached in static
 * fields of ConfigurableEdge. A separate default configuration is kept outside the name map.
 */
package app.table;

import a.d.aN;
import a.d.al;
import a.d.bN;
import a.d.d3;
import a.d.dC;
import a.d.dt;
import a.d.dw;
import a.d.eJ;
import a.d.ec;
import a.d.ek;
import a.d.f0;
import a.d.fq;
import a.d.gg;
import a.d.hC;
import a.d.im;
import a.d.k2;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouteSetRegistry {
    /**
     * Built in the constructor with only a bend handler and a path calculator; it is never put
     * into configs, so getPart, attachConfig and removeConfig cannot reach it by name.
     */
    private final Configuration defaultConfig;
    /**
     * Read-only view over the keys of configs: it changes as configurations are added or removed,
     * but callers cannot edit it.
     */
    Set configNames;
    /**
     * Maps each configuration name to its Configuration; as a HashMap it keeps one entry per name
     * and is not synchronised.
     */
    Map configs;
    private static final long seed = KeySource.of(-7041306428260098680L, 8183724189730323761L, null).derive(173308304601032L);

    /**
     * Private, so instances come only from the package-private constructor below, which just
     * delegates here.
     */
    private RouteSetRegistry() {
        long key = seed ^ 0x6412832ecafeL;
        this.defaultConfig = new Configuration("DEFAULT");
        this.defaultConfig.bendHandler = new DefaultBendHandler();
        this.defaultConfig.pathCalculator = new DefaultPathCalculator();
        this.configs = new HashMap();
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }

    public Map createDefaultHandlers() {
        long key = seed ^ 0x7823149faafaL;
        // Holds exactly the two parts that addConfig requires, so the map can be passed on as it
        // is or extended with further parts first.
        HashMap handlers = new HashMap();
        // The null-check-or-load expression takes the cached Class from ConfigurableEdge, loading
        // and caching it on first use; every Class lookup in this registry goes through this
        // pattern.
        handlers.put(ConfigurableEdge.ecClass == null ? (ConfigurableEdge.ecClass = ConfigurableEdge.loadClass("a.d.ec")) : ConfigurableEdge.ecClass, new DefaultBendHandler());
        handlers.put(ConfigurableEdge.d3Class == null ? (ConfigurableEdge.d3Class = ConfigurableEdge.loadClass("a.d.d3")) : ConfigurableEdge.d3Class, new DefaultPathCalculator());
        return handlers;
    }

    public void addConfig(String name, Map parts) {
        long key = seed ^ 0x753c5b0b2b50L;
        Configuration config = new Configuration(name);
        // Each part is fetched by its interface Class. A missing key leaves the field null, and a
        // value of another type fails its cast with ClassCastException before anything is stored.
        config.bnImpl = (bN)parts.get(ConfigurableEdge.bnClass == null ? (ConfigurableEdge.bnClass = ConfigurableEdge.loadClass("a.d.bN")) : ConfigurableEdge.bnClass);
        config.dcImpl = (dC)parts.get(ConfigurableEdge.dcClass == null ? (ConfigurableEdge.dcClass = ConfigurableEdge.loadClass("a.d.dC")) : ConfigurableEdge.dcClass);
        config.imImpl = (im)parts.get(ConfigurableEdge.imClass == null ? (ConfigurableEdge.imClass = ConfigurableEdge.loadClass("a.d.im")) : ConfigurableEdge.imClass);
        config.dwImpl = (dw)parts.get(ConfigurableEdge.dwClass == null ? (ConfigurableEdge.dwClass = ConfigurableEdge.loadClass("a.d.dw")) : ConfigurableEdge.dwClass);
        config.anImpl = (aN)parts.get(ConfigurableEdge.anClass == null ? (ConfigurableEdge.anClass = ConfigurableEdge.loadClass("a.d.aN")) : ConfigurableEdge.anClass);
        config.pathCalculator = (d3)parts.get(ConfigurableEdge.d3Class == null ? (ConfigurableEdge.d3Class = ConfigurableEdge.loadClass("a.d.d3")) : ConfigurableEdge.d3Class);
        config.fqImpl = (fq)parts.get(ConfigurableEdge.fqClass == null ? (ConfigurableEdge.fqClass = ConfigurableEdge.loadClass("a.d.fq")) : ConfigurableEdge.fqClass);
        config.ekImpl = (ek)parts.get(ConfigurableEdge.ekClass == null ? (ConfigurableEdge.ekClass = ConfigurableEdge.loadClass("a.d.ek")) : ConfigurableEdge.ekClass);
        config.ejImpl = (eJ)parts.get(ConfigurableEdge.ejClass == null ? (ConfigurableEdge.ejClass = ConfigurableEdge.loadClass("a.d.eJ")) : ConfigurableEdge.ejClass);
        config.k2Impl = (k2)parts.get(ConfigurableEdge.k2Class == null ? (ConfigurableEdge.k2Class = ConfigurableEdge.loadClass("a.d.k2")) : ConfigurableEdge.k2Class);
        config.bendHandler = (ec)parts.get(ConfigurableEdge.ecClass == null ? (ConfigurableEdge.ecClass = ConfigurableEdge.loadClass("a.d.ec")) : ConfigurableEdge.ecClass);
        config.ggImpl = (gg)parts.get(ConfigurableEdge.ggClass == null ? (ConfigurableEdge.ggClass = ConfigurableEdge.loadClass("a.d.gg")) : ConfigurableEdge.ggClass);
        config.hcImpl = (hC)parts.get(ConfigurableEdge.hcClass == null ? (ConfigurableEdge.hcClass = ConfigurableEdge.loadClass("a.d.hC")) : ConfigurableEdge.hcClass);
        config.alImpl = (al)parts.get(ConfigurableEdge.alClass == null ? (ConfigurableEdge.alClass = ConfigurableEdge.loadClass("a.d.al")) : ConfigurableEdge.alClass);
        config.f0Impl = (f0)parts.get(ConfigurableEdge.f0Class == null ? (ConfigurableEdge.f0Class = ConfigurableEdge.loadClass("a.d.f0")) : ConfigurableEdge.f0Class);
        config.dtImpl = (dt)parts.get(ConfigurableEdge.dtClass == null ? (ConfigurableEdge.dtClass = ConfigurableEdge.loadClass("a.d.dt")) : ConfigurableEdge.dtClass);
        // Validation runs only after every part has been read, and the path calculator is checked
        // first. Both failures throw before put, so a rejected map leaves the registry unchanged.
        if(config.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        } else if(config.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        } else {
            // An existing entry with the same name is overwritten.
            this.configs.put(name, config);
        }
    }

    // Returns the part of the named configuration that is registered for the given interface class.
    public Object getPart(String name, Class type) {
        long key = seed ^ 0x3d70a7781e9cL;
        Configuration config;
        // Returns null for an unknown name, for a class outside the sixteen listed, or when the
        // configuration left that part empty. Classes are compared with ==, so only the exact
        // interface Class matches, and a subtype or implementing class yields null. The d3 key
        // returns pathCalculator and the ec key returns bendHandler.
        return (config = (Configuration)this.configs.get(name)) == null ? null
                : type == (ConfigurableEdge.bnClass == null ? (ConfigurableEdge.bnClass = ConfigurableEdge.loadClass("a.d.bN")) : ConfigurableEdge.bnClass) ? config.bnImpl
                : type == (ConfigurableEdge.dcClass == null ? (ConfigurableEdge.dcClass = ConfigurableEdge.loadClass("a.d.dC")) : ConfigurableEdge.dcClass) ? config.dcImpl
                : type == (ConfigurableEdge.imClass == null ? (ConfigurableEdge.imClass = ConfigurableEdge.loadClass("a.d.im")) : ConfigurableEdge.imClass) ? config.imImpl
                : type == (ConfigurableEdge.dwClass == null ? (ConfigurableEdge.dwClass = ConfigurableEdge.loadClass("a.d.dw")) : ConfigurableEdge.dwClass) ? config.dwImpl
                : type == (ConfigurableEdge.anClass == null ? (ConfigurableEdge.anClass = ConfigurableEdge.loadClass("a.d.aN")) : ConfigurableEdge.anClass) ? config.anImpl
                : type == (ConfigurableEdge.d3Class == null ? (ConfigurableEdge.d3Class = ConfigurableEdge.loadClass("a.d.d3")) : ConfigurableEdge.d3Class) ? config.pathCalculator
                : type == (ConfigurableEdge.fqClass == null ? (ConfigurableEdge.fqClass = ConfigurableEdge.loadClass("a.d.fq")) : ConfigurableEdge.fqClass) ? config.fqImpl
                : type == (ConfigurableEdge.ekClass == null ? (ConfigurableEdge.ekClass = ConfigurableEdge.loadClass("a.d.ek")) : ConfigurableEdge.ekClass) ? config.ekImpl
                : type == (ConfigurableEdge.ejClass == null ? (ConfigurableEdge.ejClass = ConfigurableEdge.loadClass("a.d.eJ")) : ConfigurableEdge.ejClass) ? config.ejImpl
                : type == (ConfigurableEdge.k2Class == null ? (ConfigurableEdge.k2Class = ConfigurableEdge.loadClass("a.d.k2")) : ConfigurableEdge.k2Class) ? config.k2Impl
                : type == (ConfigurableEdge.ecClass == null ? (ConfigurableEdge.ecClass = ConfigurableEdge.loadClass("a.d.ec")) : ConfigurableEdge.ecClass) ? config.bendHandler
                : type == (ConfigurableEdge.ggClass == null ? (ConfigurableEdge.ggClass = ConfigurableEdge.loadClass("a.d.gg")) : ConfigurableEdge.ggClass) ? config.ggImpl
                : type == (ConfigurableEdge.hcClass == null ? (ConfigurableEdge.hcClass = ConfigurableEdge.loadClass("a.d.hC")) : ConfigurableEdge.hcClass) ? config.hcImpl
                : type == (ConfigurableEdge.alClass == null ? (ConfigurableEdge.alClass = ConfigurableEdge.loadClass("a.d.al")) : ConfigurableEdge.alClass) ? config.alImpl
                : type == (ConfigurableEdge.f0Class == null ? (ConfigurableEdge.f0Class = ConfigurableEdge.loadClass("a.d.f0")) : ConfigurableEdge.f0Class) ? config.f0Impl
                : type == (ConfigurableEdge.dtClass == null ? (ConfigurableEdge.dtClass = ConfigurableEdge.loadClass("a.d.dt")) : ConfigurableEdge.dtClass) ? config.dtImpl
                : null;
    }

    /**
     * Package-private access to the configuration held outside the name map.
     */
    Configuration getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * An unknown name throws IllegalArgumentException without a message. If the edge already holds
     * this same Configuration object, nothing runs, so configure and refresh happen only on a real
     * change.
     */
    public void attachConfig(ConfigurableEdge edge, String name) {
        Configuration config = (Configuration)this.configs.get(name);
        if(config == null) {
            throw new IllegalArgumentException();
        } else {
            if(ConfigurableEdge.getConfiguration(edge) != config) {
                ConfigurableEdge.setConfiguration(edge, config);
                // The configure hook runs after the edge holds the new configuration and before
                // refresh, so it can rely on the new configuration being in place.
                if(ConfigurableEdge.getConfiguration(edge).alImpl != null) {
                    ConfigurableEdge.getConfiguration(edge).alImpl.configure(edge);
                }

                edge.refresh();
                if(EditorFlags.debug) {
                    throw new IllegalArgumentException();
                }
            }

        }
    }

    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Removing an unknown name does nothing, and a removed name also disappears from
     * getConfigNames; edges that already hold the configuration are not touched.
     */
    public void removeConfig(String name) {
        this.configs.remove(name);
    }

    /**
     * Takes an AccessMarker only to reach the private constructor; the marker itself is not read.
     */
    RouteSetRegistry(AccessMarker marker) {
        this();
    }
}
