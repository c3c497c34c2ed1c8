/*
 * Answers port hit tests, intersection queries and painting by delegating to a node realizer built
 * from a map of implementations keyed by their class. The constructor builds one template realizer
 * from the map and records, once, whether each of three implementation types is present. Each
 * contains, intersects or paint call then works on a fresh copy of that template framed to the
 * port. The call throws IllegalStateException when its type was absent. The color and placement
 * accessors read and change the template, so a change shows from the next call.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortConfigurationAdapter implements PortContainsTest, PortIntersectionTest, PortPainter {
    /**
     * The key under which createStyle registers the map with NodeRealizerRegistry.
     */
    private static final String temporaryKey = "y.view.PortConfigurationAdapter.TEMPORARY";
    /**
     * The key under which configureStyle stores the port on each per-call copy.
     */
    private static final String portKey = "y.view.PortConfigurationAdapter.PORT";
    /**
     * A zero-size template with no colors and no labels. Each adapter's template starts as a copy
     * of it.
     */
    private static final NodeRealizer defaultStyle;
    private final NodeRealizer portStyle;
    /**
     * These are fixed in the constructor, so entries added to the map later do not enable the
     * matching method.
     */
    private final boolean hasContainsTest;
    private final boolean hasIntersectionTest;
    private final boolean hasPainter;
    /**
     * Defaults to false. While false, copies are never drawn selected or highlighted.
     */
    private boolean enabled;
    /**
     * Class objects are loaded on first use and then reused by every instance.
     */
    static Class containsTestType;
    static Class intersectionTestType;
    static Class painterType;
    static Class styleType;
    private static final long stringKey;

    static {
        stringKey = CipherHelper.create(6694882473921416079L, 2211349582496915726L, null).derive(89633750462254L);
        defaultStyle = createDefaultStyle();
    }

    public PortConfigurationAdapter(final Map map) {
        final long n = PortConfigurationAdapter.stringKey ^ 0xF5567BF4B35L;
        // createStyle may put a DefaultPortStyle into the caller's map, so the map must accept
        // put.
        this.portStyle = createStyle(map);
        Class containsTestType;
        if (PortConfigurationAdapter.containsTestType == null) {
            containsTestType = (PortConfigurationAdapter.containsTestType = loadClass("a.d.iL"));
        }
        else {
            containsTestType = PortConfigurationAdapter.containsTestType;
        }
        // The contains test counts as present only when the value under its class key is an
        // instance of that class.
        this.hasContainsTest = isRegistered(containsTestType, map);
        Class intersectionTestType;
        if (PortConfigurationAdapter.intersectionTestType == null) {
            intersectionTestType = (PortConfigurationAdapter.intersectionTestType = loadClass("a.d.bU"));
        }
        else {
            intersectionTestType = PortConfigurationAdapter.intersectionTestType;
        }
        this.hasIntersectionTest = isRegistered(intersectionTestType, map);
        Class painterType;
        if (PortConfigurationAdapter.painterType == null) {
            painterType = (PortConfigurationAdapter.painterType = loadClass("a.d.kU"));
        }
        else {
            painterType = PortConfigurationAdapter.painterType;
        }
        this.hasPainter = isRegistered(painterType, map);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds a new configured copy on every call, so the result uses the template's current
     * settings.
     */
    public boolean contains(final NodeLabel port, final double x, final double y) {
        final long n3 = PortConfigurationAdapter.stringKey ^ 0x73F59A942FB8L;
        try {
            if (this.hasContainsTest) {
                return this.styleFor(port).contains(x, y);
            }
        }
        catch (IllegalStateException ex) {
            throw ex;
        }
        throw new IllegalStateException("No ContainsTest implementation");
    }

    public void paint(final NodeLabel port, final Graphics2D g) {
        final long n = PortConfigurationAdapter.stringKey ^ 0x7238CF543137L;
        IllegalStateException ex2 = null;
        painted: {
            if (this.hasPainter) {
                final NodeRealizer style = this.styleFor(port);
                boolean selected = false;
                try {
                    flag: {
                        try {
                            if (this.isEnabled() && NodeLabel.isHighlighted(port, g)) {
                                selected = true;
                                break flag;
                            }
                        }
                        catch (IllegalStateException ex) {
                            throw ex;
                        }
                        selected = false;
                    }
                    // Replaces the selection that configureStyle derived from port.isSelected with
                    // the highlight state for this Graphics2D.
                    style.setSelected(selected);
                    style.paint(g);
                    if (!NodeRealizer.abortFlag) {
                        break painted;
                    }
                }
                catch (IllegalStateException ex4) {
                    ex2 = ex4;
                    throw ex2;
                }
            }
            try {
                throw new IllegalStateException("No Painter implementation.");
            }
            catch (IllegalStateException ex5) {
                ex2 = ex5;
                throw ex2;
            }
        }
    }

    /**
     * The query segment runs from (x1,y1) to (x2,y2). The result point is passed through to
     * findIntersection on a fresh copy.
     */
    public boolean intersects(final NodeLabel port, final double x1, final double y1, final double x2, final double y2, final Point2D result) {
        final long n5 = PortConfigurationAdapter.stringKey ^ 0x73582237874EL;
        try {
            if (this.hasIntersectionTest) {
                return this.styleFor(port).findIntersection(x1, y1, x2, y2, result);
            }
        }
        catch (IllegalStateException ex) {
            throw ex;
        }
        throw new IllegalStateException("No IntersectionTest implementation.");
    }

    /**
     * Changes to the template through these accessors show in every copy made afterwards.
     */
    public Color getLineColor() {
        return this.portStyle.getLineColor();
    }

    public void setLineColor(final Color c) {
        this.portStyle.setLineColor(c);
    }

    public Color getFillColor() {
        return this.portStyle.getFillColor();
    }

    public void setFillColor(final Color c) {
        this.portStyle.setFillColor(c);
    }

    public Color getTextColor() {
        return this.portStyle.getTextColor();
    }

    public void setTextColor(final Color color) {
        this.portStyle.setTextColor(color);
    }

    public Placement getPlacement() {
        return this.portStyle.getPlacement();
    }

    public void setPlacement(final Placement placement) {
        this.portStyle.setPlacement(placement);
    }

    /**
     * Works on a copy, so the template itself never gains the port property, frame or selection. A
     * port is drawn selected only when the adapter is enabled and the port is selected.
     */
    protected NodeRealizer configureStyle(final NodeRealizer realizer, final NodeLabel port) {
        final long n = PortConfigurationAdapter.stringKey ^ 0x39A0A8D0A579L;
        final SimpleNodeRealizer copy = new SimpleNodeRealizer(realizer);
        copy.setProperty("y.view.PortConfigurationAdapter.PORT", port);
        copy.setFrame(NodeLabel.getFrame(port));
        boolean selected;
        if (this.isEnabled() && port.isSelected()) {
            selected = true;
        }
        else {
            selected = false;
        }
        copy.setSelected(selected);
        return copy;
    }

    private NodeRealizer styleFor(final NodeLabel port) {
        return this.configureStyle(this.portStyle, port);
    }

    // Empty, colorless template without labels.
    private static NodeRealizer createDefaultStyle() {
        final SimpleNodeRealizer realizer = new SimpleNodeRealizer();
        realizer.setSize(0.0, 0.0);
        realizer.setLineColor(null);
        realizer.setFillColor(null);
        realizer.setTextColor(null);
        try {
            // Always removes index 0, so the shrinking list never skips a label.
            while (realizer.labelCount() > 0) {
                realizer.removeLabel(realizer.getLabel(0));
            }
            return realizer;
        }
        catch (IllegalStateException ex) {
            throw ex;
        }
    }

    /**
     * If the map holds no instance of the style type under its class key, a DefaultPortStyle is
     * put there, replacing any value of the wrong type. The map is then registered on a fresh copy
     * of the default template.
     */
    private static NodeRealizer createStyle(final Map map) {
        final long n = PortConfigurationAdapter.stringKey ^ 0x4EDAC3D520DL;
        Class styleType;
        try {
            if (PortConfigurationAdapter.styleType == null) {
                styleType = (PortConfigurationAdapter.styleType = loadClass("a.d.kS"));
            }
            else {
                styleType = PortConfigurationAdapter.styleType;
            }
            if (!isRegistered(styleType, map)) {
                Class styleType2;
                if (PortConfigurationAdapter.styleType == null) {
                    styleType2 = (PortConfigurationAdapter.styleType = loadClass("a.d.kS"));
                }
                else {
                    styleType2 = PortConfigurationAdapter.styleType;
                }
                map.put(styleType2, new DefaultPortStyle());
            }
            final SimpleNodeRealizer style = new SimpleNodeRealizer(PortConfigurationAdapter.defaultStyle);
            NodeRealizerRegistry.setNodeRealizer(style, "y.view.PortConfigurationAdapter.TEMPORARY", map);
            return style;
        }
        catch (IllegalStateException ex) {
            throw ex;
        }
    }

    private static boolean isRegistered(final Class clazz, final Map map) {
        // Class.isInstance(null) is false, so a missing key counts as not registered.
        return clazz.isInstance(map.get(clazz));
    }

    static Class loadClass(final String name) {
        try {
            // A missing class is turned into NoClassDefFoundError, an Error, so the constructor
            // fails without a checked exception.
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
