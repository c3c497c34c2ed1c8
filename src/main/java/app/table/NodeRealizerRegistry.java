/*
 * Registry of named NodeRealizerConfig objects that NodeRealizer instances share. registerConfig
 * builds a config from a parameter map keyed by Class objects, copying each value into a typed
 * field, and stores it under a string key; getRealizer reads one field back by config key and
 * class, and applyConfig assigns a stored config to a realizer and refreshes it. The Class keys
 * are loaded lazily through NodeRealizer.classOf and cached in NodeRealizer's static fields, so
 * config creation and lookups compare against the same Class objects. Refreshing notifies the
 * config's change listener, then updates and repaints the realizer.
 */
package app.table;

import a.d.K;
import a.d.ab;
import a.d.ag;
import a.d.bD;
import a.d.bU;
import a.d.bt;
import a.d.bv;
import a.d.cV;
import a.d.eP;
import a.d.f7;
import a.d.hZ;
import a.d.iL;
import a.d.jO;
import a.d.kS;
import a.d.kU;
import a.d.kc;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerRegistry {

  /**
   * Named "DEFAULT" but not stored in configs, so getConfig("DEFAULT") succeeds only if a config
   * was registered under that key separately.
   */
  private final NodeRealizerConfig defaultConfig;

  /**
   * Maps a config key string to its NodeRealizerConfig; package-visible, so other classes in the
   * package can read it directly.
   */
  Map configs;
  /**
   * Read-only view over the live key set of configs, so it reflects later registerConfig and
   * removeConfig calls without being rebuilt.
   */
  Set configNames;
  private static final long decodeKey = CipherHelper.register(-5138851721928689740L, 3236749241615839633L, null).deriveKey(224472211661226L);

  private NodeRealizerRegistry() {
    this.defaultConfig = new NodeRealizerConfig("DEFAULT");
    this.configs = new HashMap();
    this.configNames = Collections.unmodifiableSet(configs.keySet());
  }

  public Map createMap() {
    // Each call returns a new empty map, meant to be filled with Class-keyed parameters and passed
    // to registerConfig.
    return new HashMap();
  }

  public void registerConfig(final String key, final Map map) {
    // Values are copied out of the map while the config is built, so changing the map afterwards
    // does not change the stored config; registering an existing key replaces the entry, while
    // realizers that already hold the old config object keep it.
    final NodeRealizerConfig config = createConfig(key, map);
    this.configs.put(key, config);
  }

  /**
   * Returns null both for an unknown config key and for a class that matches none of the cached
   * Class objects. Classes are compared with ==, so a subclass or an interface of a listed class
   * finds nothing.
   */
  public Object getRealizer(final String configKey, final Class realizerClass) {
    final NodeRealizerConfig config = (NodeRealizerConfig) configs.get(configKey);
    if(config == null) {
      return null;
    }
    // Each test loads the Class on first use and stores it in the NodeRealizer static field; later
    // calls reuse the cached object. For example, passing the Class cached in painterClass returns
    // config.painter.
    if(realizerClass == (NodeRealizer.painterClass == null
                                 ? NodeRealizer.painterClass
                                           = NodeRealizer.classOf("a.d.kU")
                                 : NodeRealizer.painterClass)) {
      return config.painter;
    }
    if(realizerClass == (NodeRealizer.edgeRealizerClass == null
                                 ? NodeRealizer.edgeRealizerClass
                                           = NodeRealizer.classOf("a.d.hZ")
                                 : NodeRealizer.edgeRealizerClass)) {
      return config.edgeRealizer;
    }
    if(realizerClass == (NodeRealizer.groupRealizerClass == null
                                 ? NodeRealizer.groupRealizerClass
                                           = NodeRealizer.classOf("a.d.kc")
                                 : NodeRealizer.groupRealizerClass)) {
      return config.groupRealizer;
    }
    if(realizerClass == (NodeRealizer.imageRealizerClass == null
                                 ? NodeRealizer.imageRealizerClass
                                           = NodeRealizer.classOf("a.d.kS")
                                 : NodeRealizer.imageRealizerClass)) {
      return config.imageRealizer;
    }
    if(realizerClass == (NodeRealizer.containsTestClass == null
                                 ? NodeRealizer.containsTestClass
                                           = NodeRealizer.classOf("a.d.iL")
                                 : NodeRealizer.containsTestClass)) {
      return config.containsTest;
    }
    if(realizerClass == (NodeRealizer.intersectionTestClass == null
                                 ? NodeRealizer.intersectionTestClass
                                           = NodeRealizer.classOf("a.d.bU")
                                 : NodeRealizer.intersectionTestClass)) {
      return config.intersectionTest;
    }
    if(realizerClass == (NodeRealizer.nodeLabelModelClass == null
                                 ? NodeRealizer.nodeLabelModelClass
                                           = NodeRealizer.classOf("a.d.ag")
                                 : NodeRealizer.nodeLabelModelClass)) {
      return config.nodeLabelModel;
    }
    if(realizerClass == (NodeRealizer.arrowStyleClass == null
                                 ? NodeRealizer.arrowStyleClass
                                           = NodeRealizer.classOf("a.d.ab")
                                 : NodeRealizer.arrowStyleClass)) {
      return config.arrowStyle;
    }
    if(realizerClass == (NodeRealizer.arcRealizerClass == null
                                 ? NodeRealizer.arcRealizerClass
                                           = NodeRealizer.classOf("a.d.eP")
                                 : NodeRealizer.arcRealizerClass)) {
      return config.arcRealizer;
    }
    if(realizerClass == (NodeRealizer.nodeShapeClass == null
                                 ? NodeRealizer.nodeShapeClass
                                           = NodeRealizer.classOf("a.d.jO")
                                 : NodeRealizer.nodeShapeClass)) {
      return config.nodeShape;
    }
    if(realizerClass == (NodeRealizer.decoratorClass == null
                                 ? NodeRealizer.decoratorClass
                                           = NodeRealizer.classOf("a.d.K")
                                 : NodeRealizer.decoratorClass)) {
      return config.decorator;
    }
    if(realizerClass == (NodeRealizer.labelPlacementClass == null
                                 ? NodeRealizer.labelPlacementClass
                                           = NodeRealizer.classOf("a.d.a.v")
                                 : NodeRealizer.labelPlacementClass)) {
      return config.labelPlacement;
    }
    if(realizerClass == (NodeRealizer.edgeStyleClass == null
                                 ? NodeRealizer.edgeStyleClass
                                           = NodeRealizer.classOf("a.d.f7")
                                 : NodeRealizer.edgeStyleClass)) {
      return config.edgeStyle;
    }
    if(realizerClass == (NodeRealizer.changeListenerClass == null
                                 ? NodeRealizer.changeListenerClass
                                           = NodeRealizer.classOf("a.d.bv")
                                 : NodeRealizer.changeListenerClass)) {
      return config.changeListener;
    }
    if(realizerClass == (NodeRealizer.nodeLabelRealizerClass == null
                                 ? NodeRealizer.nodeLabelRealizerClass
                                           = NodeRealizer.classOf("a.d.bt")
                                 : NodeRealizer.nodeLabelRealizerClass)) {
      return config.nodeLabelRealizer;
    }
    if(realizerClass == (NodeRealizer.portRealizerClass == null
                                 ? NodeRealizer.portRealizerClass
                                           = NodeRealizer.classOf("a.d.cV")
                                 : NodeRealizer.portRealizerClass)) {
      return config.portRealizer;
    }
    if(realizerClass == (NodeRealizer.layoutDataClass == null
                                 ? NodeRealizer.layoutDataClass
                                           = NodeRealizer.classOf("a.d.bD")
                                 : NodeRealizer.layoutDataClass)) {
      return config.layoutData;
    }
    // Reached when realizerClass equals none of the cached classes, including when it is null.
    return null;
  }

  NodeRealizerConfig getDefaultConfig() {
    return this.defaultConfig;
  }

  NodeRealizerConfig getConfig(String key) {
    // Unlike getRealizer, an unknown key here is an error, reported as IllegalArgumentException
    // with the key quoted in the message.
    final NodeRealizerConfig config = (NodeRealizerConfig) this.configs.get(key);
    if(config == null) {
      throw new IllegalArgumentException(new StringBuffer().append("Given configuration for GenericNodeRealizer does not exist: \"").append(key).append("\"").toString());
    }
    return config;
  }

  public void applyConfig(NodeRealizer nodeRealizer, String key) {
    // An unknown key throws before the realizer is touched, so its current config stays in place.
    final NodeRealizerConfig config = getConfig(key);

    // The check is by identity: reapplying the config the realizer already holds causes no
    // listener call and no repaint.
    if(nodeRealizer.config != config) {
      nodeRealizer.config = config;
      refreshNode(nodeRealizer);
    }
  }

  public Set getConfigNames() {
    // Returns the same unmodifiable view each time; callers cannot add or remove keys through it.
    return this.configNames;
  }

  public void removeConfig(String id) {
    // Removing a key that is not present does nothing, and realizers that already hold the removed
    // config keep using it.
    this.configs.remove(id);
  }

  static void refreshNode(final NodeRealizer nodeRealizer) {
    // Reads nodeRealizer.config, so the realizer must already have a config assigned when this
    // runs.
    bv cl = nodeRealizer.config.changeListener;

    if(cl != null) {
      // The change listener, if the config has one, is called before updateConfiguration and
      // repaint, so it sees the realizer before those steps run.
      cl.realizerChanged(nodeRealizer);
    }

    nodeRealizer.updateConfiguration();
    nodeRealizer.repaint();
  }

  static void setNodeRealizer(final NodeRealizer nodeRealizer, final String configKey, final Map parameters) {
    // The config built here is never put into configs, so it is private to this realizer; the
    // refresh runs every time, whatever config was there before.
    nodeRealizer.config = createConfig(configKey, parameters);
    refreshNode(nodeRealizer);
  }

  private static NodeRealizerConfig createConfig(final String key, final Map parameters) {
    // Every parameter key missing from the map leaves its field null. A value of the wrong type
    // throws ClassCastException, and a null map throws NullPointerException. Because the class
    // fields are filled here too, creating a config also warms the cache that getRealizer uses.
    final NodeRealizerConfig config = new NodeRealizerConfig(key);
    config.painter = (kU) parameters.get(NodeRealizer.painterClass == null
                                                                           ? NodeRealizer.painterClass
                                                                                     = NodeRealizer.classOf("a.d.kU")
                                                                           : NodeRealizer.painterClass);
    config.edgeRealizer = (hZ) parameters.get(NodeRealizer.edgeRealizerClass == null
                                                                    ? NodeRealizer.edgeRealizerClass
                                                                              = NodeRealizer.classOf("a.d.hZ")
                                                                    : NodeRealizer.edgeRealizerClass);
    config.groupRealizer = (kc) parameters.get(NodeRealizer.groupRealizerClass == null
                                                                          ? NodeRealizer.groupRealizerClass
                                                                                    = NodeRealizer.classOf("a.d.kc")
                                                                          : NodeRealizer.groupRealizerClass);
    config.imageRealizer = (kS) parameters.get(NodeRealizer.imageRealizerClass == null
                                                                          ? NodeRealizer.imageRealizerClass
                                                                                    = NodeRealizer.classOf("a.d.kS")
                                                                          : NodeRealizer.imageRealizerClass);
    config.containsTest = (iL) parameters.get(NodeRealizer.containsTestClass == null
                                                                        ? NodeRealizer.containsTestClass
                                                                                  = NodeRealizer.classOf("a.d.iL")
                                                                        : NodeRealizer.containsTestClass);
    config.intersectionTest = (bU) parameters.get(NodeRealizer.intersectionTestClass == null
                                                                               ? NodeRealizer.intersectionTestClass
                                                                                         = NodeRealizer.classOf("a.d.bU")
                                                                               : NodeRealizer.intersectionTestClass);
    config.nodeLabelModel = (ag) parameters.get(NodeRealizer.nodeLabelModelClass == null
                                                                        ? NodeRealizer.nodeLabelModelClass
                                                                                  = NodeRealizer.classOf("a.d.ag")
                                                                        : NodeRealizer.nodeLabelModelClass);
    config.arrowStyle = (ab) parameters.get(NodeRealizer.arrowStyleClass == null
                                                                 ? NodeRealizer.arrowStyleClass
                                                                           = NodeRealizer.classOf("a.d.ab")
                                                                 : NodeRealizer.arrowStyleClass);
    config.arcRealizer = (eP) parameters.get(NodeRealizer.arcRealizerClass == null
                                                                      ? NodeRealizer.arcRealizerClass
                                                                                = NodeRealizer.classOf("a.d.eP")
                                                                      : NodeRealizer.arcRealizerClass);
    config.nodeShape = (jO) parameters.get(NodeRealizer.nodeShapeClass == null
                                                              ? NodeRealizer.nodeShapeClass
                                                                        = NodeRealizer.classOf("a.d.jO")
                                                              : NodeRealizer.nodeShapeClass);
    config.decorator = (K) parameters.get(NodeRealizer.decoratorClass == null
                                                                  ? NodeRealizer.decoratorClass
                                                                            = NodeRealizer.classOf("a.d.K")
                                                                  : NodeRealizer.decoratorClass);
    config.labelPlacement = (a.d.a.v) parameters.get(NodeRealizer.labelPlacementClass == null
                                                                        ? NodeRealizer.labelPlacementClass
                                                                                  = NodeRealizer.classOf("a.d.a.v")
                                                                        : NodeRealizer.labelPlacementClass);
    config.edgeStyle = (f7) parameters.get(NodeRealizer.edgeStyleClass == null
                                                              ? NodeRealizer.edgeStyleClass
                                                                        = NodeRealizer.classOf("a.d.f7")
                                                              : NodeRealizer.edgeStyleClass);
    config.changeListener = (bv) parameters.get(NodeRealizer.changeListenerClass == null
                                                                                ? NodeRealizer.changeListenerClass
                                                                                          = NodeRealizer.classOf("a.d.bv")
                                                                                : NodeRealizer.changeListenerClass);
    config.nodeLabelRealizer = (bt) parameters.get(NodeRealizer.nodeLabelRealizerClass == null
                                                                              ? NodeRealizer.nodeLabelRealizerClass
                                                                                        = NodeRealizer.classOf("a.d.bt")
                                                                              : NodeRealizer.nodeLabelRealizerClass);
    config.portRealizer = (cV) parameters.get(NodeRealizer.portRealizerClass == null
                                                                    ? NodeRealizer.portRealizerClass
                                                                              = NodeRealizer.classOf("a.d.cV")
                                                                    : NodeRealizer.portRealizerClass);
    config.layoutData = (bD) parameters.get(NodeRealizer.layoutDataClass == null
                                                                    ? NodeRealizer.layoutDataClass
                                                                              = NodeRealizer.classOf("a.d.bD")
                                                                    : NodeRealizer.layoutDataClass);
    return config;
  }

  NodeRealizerRegistry(RegistryAccess access) {
    // Builds the same empty registry as the private constructor, with the "DEFAULT" config and no
    // registered entries.
    this();
  }

}
