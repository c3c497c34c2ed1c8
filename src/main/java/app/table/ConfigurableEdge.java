package app.table;

import app.graph.Edge;

/** The edge realizer a GraphModel gives its edges: it takes its style from a named Configuration. */
public class ConfigurableEdge extends NodeElement {
  // Slot classes of the configurations, resolved by name on first use.
  public static Class ecClass;
  public static Class d3Class;
  public static Class bnClass;
  public static Class dcClass;
  public static Class imClass;
  public static Class dwClass;
  public static Class anClass;
  public static Class fqClass;
  public static Class ekClass;
  public static Class ejClass;
  public static Class k2Class;
  public static Class ggClass;
  public static Class hcClass;
  public static Class alClass;
  public static Class f0Class;
  public static Class dtClass;

  private static final RouteSetRegistry registry = new RouteSetRegistry(null);

  private Configuration configuration = registry.getDefaultConfig();

  public ConfigurableEdge(Edge edge) {
    super(edge);
  }

  /** The registry of the named edge styles that edge realizers attach. */
  public static RouteSetRegistry getRegistry() {
    return registry;
  }

  static Class loadClass(String name) {
    return PortConfigurationAdapter.loadClass(name);
  }

  static Configuration getConfiguration(ConfigurableEdge edge) {
    return edge.configuration;
  }

  static void setConfiguration(ConfigurableEdge edge, Configuration configuration) {
    edge.configuration = configuration;
  }

  /** Called after a new configuration is attached. */
  public void refresh() {
    repaint();
  }
}
