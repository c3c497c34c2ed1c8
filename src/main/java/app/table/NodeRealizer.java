package app.table;

import a.d.bU;
import a.d.iL;
import a.d.kU;
import app.graph.Node;
import app.layout.NodeLayout;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * How a node looks: its box (in a GraphModel it is the node's layout, so a layout stage moves it),
 * colours, labels, ports and properties, and the style configuration that paints and hit-tests it.
 * Without a painter or contains test in the configuration the box is painted and hit-tested.
 */
public class NodeRealizer extends EditorFlags implements NodeLayout, Paintable {
  // Nothing sets these switches; the code that reads them is right only while they are false.
  public static boolean singlePass;
  public static boolean debugMode;
  public static boolean abortFlag;

  // Slot classes of the configurations, resolved by name on first use.
  public static Class painterClass;
  public static Class edgeRealizerClass;
  public static Class groupRealizerClass;
  public static Class imageRealizerClass;
  public static Class containsTestClass;
  public static Class intersectionTestClass;
  public static Class nodeLabelModelClass;
  public static Class arrowStyleClass;
  public static Class arcRealizerClass;
  public static Class nodeShapeClass;
  public static Class decoratorClass;
  public static Class labelPlacementClass;
  public static Class edgeStyleClass;
  public static Class changeListenerClass;
  public static Class nodeLabelRealizerClass;
  public static Class portRealizerClass;
  public static Class layoutDataClass;

  private static final NodeRealizerRegistry registry = new NodeRealizerRegistry(null);

  NodeRealizerConfig config = registry.getDefaultConfig();
  private Node node;
  private double x;
  private double y;
  private double width = 30;
  private double height = 30;
  private Color fillColor = Color.WHITE;
  private Color fillColor2;
  private Color lineColor = Color.BLACK;
  private Color textColor = Color.BLACK;
  private Placement placement;
  private boolean selected;
  private boolean dirty;
  private final ArrayList labels = new ArrayList();
  private final ArrayList ports = new ArrayList();
  private final HashMap properties = new HashMap();

  public NodeRealizer() {
  }

  /** A copy of the template's box, colours, configuration, properties and ports (no template has labels). */
  public NodeRealizer(NodeRealizer template) {
    config = template.config;
    setBounds(template.x, template.y, template.width, template.height);
    fillColor = template.fillColor;
    fillColor2 = template.fillColor2;
    lineColor = template.lineColor;
    textColor = template.textColor;
    placement = template.placement;
    selected = template.selected;
    properties.putAll(template.properties);
    for (int i = 0; i < template.ports.size(); i++) {
      addPort(new NodeLabel((NodeLabel) template.ports.get(i)));
    }
  }

  /** The registry of the named node styles that realizers apply. */
  public static NodeRealizerRegistry getRegistry() {
    return registry;
  }

  static Class classOf(String name) {
    return PortConfigurationAdapter.loadClass(name);
  }

  /** The node, or null for a realizer that belongs to no graph. */
  public Node getElement() {
    return node;
  }

  void setElement(Node node) {
    this.node = node;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public double getCenterX() {
    return x + width / 2;
  }

  public double getCenterY() {
    return y + height / 2;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void setSize(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public void setBounds(double x, double y, double width, double height) {
    setLocation(x, y);
    setSize(width, height);
  }

  public void setFrame(Rectangle2D frame) {
    setBounds(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
  }

  public Color getFillColor() {
    return fillColor;
  }

  public void setFillColor(Color c) {
    fillColor = c;
  }

  /** The second fill colour, for a gradient. */
  public void setFillColor2(Color c) {
    fillColor2 = c;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setLineColor(Color c) {
    lineColor = c;
  }

  public Color getTextColor() {
    return textColor;
  }

  public void setTextColor(Color c) {
    textColor = c;
  }

  public Placement getPlacement() {
    return placement;
  }

  public void setPlacement(Placement p) {
    placement = p;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    if (this.selected == selected) return;
    this.selected = selected;
    if (model() != null) model().selectionChanged(node);
  }

  public boolean isDirty() {
    return dirty;
  }

  /** Marks the realizer as changed since it was last painted. */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  public int labelCount() {
    return labels.size();
  }

  public NodeLabelRealizer getLabel(int index) {
    return (NodeLabelRealizer) labels.get(index);
  }

  public NodeLabelRealizer getLabel() {
    return labels.isEmpty() ? null : getLabel(0);
  }

  public void addLabel(NodeLabelRealizer label) {
    label.setRealizer(this);
    labels.add(label);
  }

  public void removeLabel(GraphItem label) {
    labels.remove(label);
  }

  public int portCount() {
    return ports.size();
  }

  /** The ports (NodeLabels) of the node. */
  public Iterator ports() {
    return ports.iterator();
  }

  public NodeLabel getPort(int index) {
    return (NodeLabel) ports.get(index);
  }

  /** How a PortLabelParameter names the port: its index among the ports, or null. */
  public Object getLabelOwner(NodeLabel port) {
    int i = ports.indexOf(port);
    return i < 0 ? null : Integer.valueOf(i);
  }

  public void addPort(NodeLabel port) {
    port.realizer = this;
    ports.add(port);
  }

  /** Called after a new configuration is applied: the realizer must be drawn anew. */
  public void updateConfiguration() {
    dirty = true;
  }

  /** The graph model of the node, or null. */
  GraphModel model() {
    return node != null && node.getGraph() instanceof GraphModel ? (GraphModel) node.getGraph() : null;
  }

  /** Asks the views of the realizer's graph to repaint. */
  public void repaint() {
    if (model() != null) model().repaint();
  }

  public boolean contains(double px, double py) {
    iL test = config.containsTest;
    if (test != null) return test.contains(this, px, py);
    return px >= x && px <= x + width && py >= y && py <= y + height;
  }

  /**
   * Where the segment from (x1, y1) to (x2, y2) crosses the outline, as the intersection test of the
   * configuration finds it; false without one (only a port style with a test is asked).
   */
  public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
    bU test = config.intersectionTest;
    return test != null && test.findIntersection(this, x1, y1, x2, y2, result);
  }

  public void paint(Graphics2D g) {
    kU painter = config.painter;
    if (painter != null) {
      painter.paint(this, g);
      return;
    }
    Rectangle2D box = new Rectangle2D.Double(x, y, width, height);
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(box);
    }
    if (lineColor != null) {
      g.setColor(lineColor);
      g.setStroke(new BasicStroke(selected ? 3 : 1));
      g.draw(box);
    }
    for (int i = 0; i < labels.size(); i++) getLabel(i).paint(g);
  }

  /** Nothing: the labels are painted with the box. */
  public void paintOverlay(Graphics2D g) {
  }

  /** The box, rounded outwards. */
  public Rectangle getBounds() {
    return new Rectangle2D.Double(x, y, width, height).getBounds();
  }
}
