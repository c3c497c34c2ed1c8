package app.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A Swing view of a graph model. The model point at the view's top-left corner is the view point;
 * a model length times the zoom gives pixels. The view is its own canvas: its controller passes
 * mouse input to the installed modes, its {@link HitTester} finds what lies under a point.
 */
public class GraphView extends JComponent {
    /** Property name of the events that the label editor sends on commit. */
    static final String TEXT_PROPERTY = "text";
    static final RenderingHints.Key PAINT_DETAIL_THRESHOLD = new PaintDetailThresholdKey();

    private final GraphModel model;
    private double zoom = 1;
    private double viewX;
    private double viewY;
    private final RenderingHints hints = new RenderingHints(PAINT_DETAIL_THRESHOLD, Double.valueOf(0.3));
    private final HitTestProvider hitTester = new HitTester(this);
    private final IteratorFactory order = new IteratorFactory(new EdgeLevels(), null);
    // below the paint detail threshold labels are too small to point at, so they are not hit
    private final HitOrder hitOrder = new HitOrder(order, (m, types) -> order.reverseIterator(m, types & ~0x30));
    private final GraphViewController controller = new GraphViewController(this);

    public GraphView(final GraphModel model) {
        this.model = model;
        // edges are painted first, under the nodes
        order.edgesFirst = true;
        model.addRepaintListener(this::repaint);
        setFocusable(true);
        addMouseListener(controller);
        addMouseMotionListener(controller);
    }

    public GraphModel getGraphModel() {
        return model;
    }

    public GraphModel getElement() {
        return model;
    }

    public void addMode(final MouseMode mode) {
        mode.view = this;
        controller.modes.add(mode);
    }

    public Object getHitOrder() {
        return hitOrder;
    }

    public HitResult hitTest(final double x, final double y, final int types, final boolean deep) {
        return hitTester.hitTest(x, y, types, deep);
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(final double zoom) {
        this.zoom = zoom;
    }

    /** Below this zoom the hit order leaves labels out. */
    public double getPaintDetailThreshold() {
        return ((Double) hints.get(PAINT_DETAIL_THRESHOLD)).doubleValue();
    }

    public Point2D getViewPoint2D() {
        return new Point2D.Double(viewX, viewY);
    }

    public void setViewPoint2D(final double x, final double y) {
        viewX = x;
        viewY = y;
    }

    /** The model point at the centre of the view. */
    public Point2D getCenter() {
        return new Point2D.Double(toWorldX(getWidth() / 2.0), toWorldY(getHeight() / 2.0));
    }

    /** The visible part of the view in pixels. */
    public Rectangle visibleRect() {
        return super.getVisibleRect();
    }

    /** The visible part of the model, in model coordinates. */
    public Rectangle getVisibleRect() {
        final Rectangle r = super.getVisibleRect();
        final double x = toWorldX(r.x);
        final double y = toWorldY(r.y);
        final int left = (int) Math.floor(x);
        final int top = (int) Math.floor(y);
        return new Rectangle(left, top, (int) Math.ceil(x + r.width / zoom) - left,
                (int) Math.ceil(y + r.height / zoom) - top);
    }

    double toWorldX(final double px) {
        return viewX + px / zoom;
    }

    double toWorldY(final double py) {
        return viewY + py / zoom;
    }

    public java.awt.Component getCanvasComponent() {
        return this;
    }

    public void updateView() {
        repaint();
    }

    public void refresh() {
        repaint();
    }

    protected void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.scale(zoom, zoom);
        g2.translate(-viewX, -viewY);
        // node realizers paint their own labels, edge labels are painted with their edge
        for (Iterator it = order.forwardIterator(model, 0x03); it.hasNext(); ) {
            final Object o = it.next();
            if (o instanceof a.graph.GraphEdge) {
                final NodeElement r = model.getEdgeRealizer((a.graph.GraphEdge) o);
                r.paint(g2);
                r.paintOverlay(g2);
            } else {
                model.getNodeRealizer((a.graph.Element) o).paint(g2);
            }
        }
        g2.dispose();
    }

    /**
     * Opens a text editor on the label at the model point (x, y). Enter in a single-line editor,
     * or the editor losing the focus, commits: the editor closes and the listener gets a "text"
     * event from the label with the old and new text. With cancelOnFocusLoss a focus loss closes
     * the editor without a commit.
     */
    public void editLabel(final GraphItem label, final double x, final double y, final PropertyChangeListener listener,
                          final boolean singleLine, final boolean cancelOnFocusLoss) {
        final JTextComponent editor = singleLine ? (JTextComponent) new JTextField(label.getText())
                : new JTextArea(label.getText());
        final ActionListener commit = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                if (editor.getParent() == GraphView.this) {
                    remove(editor);
                    listener.propertyChange(new PropertyChangeEvent(label, TEXT_PROPERTY, label.getText(), editor.getText()));
                    repaint();
                }
            }
        };
        if (editor instanceof JTextField) {
            ((JTextField) editor).addActionListener(commit);
        }
        editor.addFocusListener(new FocusAdapter() {
            public void focusLost(final FocusEvent e) {
                if (cancelOnFocusLoss) {
                    remove(editor);
                    repaint();
                } else {
                    commit.actionPerformed(null);
                }
            }
        });
        editor.setBounds((int) ((x - viewX) * zoom), (int) ((y - viewY) * zoom),
                Math.max(80, editor.getPreferredSize().width), editor.getPreferredSize().height);
        add(editor);
        editor.requestFocusInWindow();
    }
}
