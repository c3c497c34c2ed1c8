/*
 * Wraps a RouteRenderer as an animation object and keeps its own copy of every display setting, so
 * settings made before a renderer exists, or after one is released, are not lost. Each setter
 * stores the value and forwards it to the current renderer if there is one. setUp builds a fresh
 * renderer and pushes all stored values into it, and reinitialize follows that with
 * attachListeners. The animation callbacks and setZoom, stop and release delegate to the renderer
 * and do nothing while it is null, while computeBounds measures a laid-out graph without touching
 * the renderer.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import a.animation.AnimationObject;
import a.animation.Animations;
import a.animation.CompositeAnimation;
import a.geom.Box;
import app.geom.Point;
import a.graph.ClipRegion;
import a.graph.EdgeCursor;
import a.graph.Graph;
import a.graph.NodeCursor;
import a.layout.EdgeLabelLayout;
import a.layout.EdgeLayout;
import a.layout.LayoutGraph;
import a.layout.NodeLabelLayout;
import a.layout.NodeLayout;

public class AnimatedRoute implements AnimationObject {
    /**
     * Default for delayMillis, in milliseconds, applied by the no-argument constructor.
     */
    private static final long DEFAULT_DELAY = 300L;
    private static final boolean DEFAULT_ACTIVE = true;
    private static final boolean DEFAULT_SMOOTH = true;
    /**
     * These seven fields hold the lasting state and the renderer only mirrors them; setUp copies
     * all seven into each new renderer.
     */
    private boolean active;
    private boolean selected;
    private boolean loop;
    private long delayMillis;
    private ClipRegion clipRegion;
    private RouteRenderer renderer;
    private boolean reversed;
    private boolean fade;

    /**
     * Starts active, looping and fading with a 300 ms delay; selected and reversed stay false, the
     * clip region stays null, and no renderer exists until setUp runs.
     */
    public AnimatedRoute() {
        this.delayMillis = DEFAULT_DELAY;
        this.active = true;
        this.loop = true;
        this.fade = true;
    }

    /**
     * Applies the defaults first and then builds the renderer, so the new renderer receives the
     * default settings; unlike reinitialize, this does not attach listeners.
     */
    public AnimatedRoute(GraphView view, LayoutGraph layout) {
        this();
        this.setUp(view, layout);
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        // The value is stored before it is forwarded, so it survives a release and is reapplied by
        // the next setUp.
        this.active = active;
        if(this.renderer != null) {
            this.renderer.setActive(active);
        }

    }

    public long getDelayMillis() {
        return this.delayMillis;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        if(this.renderer != null) {
            this.renderer.setDelayMillis(delayMillis);
        }

    }

    public ClipRegion getClipRegion() {
        return this.clipRegion;
    }

    public void setClipRegion(ClipRegion clipRegion) {
        this.clipRegion = clipRegion;
        if(this.renderer != null) {
            this.renderer.setClipRegion(clipRegion);
        }

    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if(this.renderer != null) {
            this.renderer.setSelected(selected);
        }

    }

    /**
     * Without a renderer this does nothing, and the stored settings are left unchanged.
     */
    public void stop() {
        if(this.renderer != null) {
            this.renderer.stop();
        }

    }

    // Grows the given bounds to cover all nodes, node labels, edge paths and edge labels.
    protected Rectangle2D computeBounds(Graph graph, LayoutGraph layout, Rectangle2D bounds) {
        boolean debug = EditorFlags.debug;
        NodeCursor nodes = graph.nodes();

        while(nodes.ok()) {
            NodeLayout nodeLayout = layout.getNodeLayout(nodes.node());
            // A negative width marks the bounds as empty, so the first node's box replaces the
            // frame instead of being merged with it; a caller that passes bounds with a
            // non-negative width gets those bounds grown instead.
            if(bounds.getWidth() < 0.0D) {
                bounds.setFrame(nodeLayout.getX(), nodeLayout.getY(), nodeLayout.getWidth(), nodeLayout.getHeight());
            }

            // Adding two opposite corners covers the whole node rectangle; for the first node
            // these adds repeat the frame just set.
            bounds.add(nodeLayout.getX(), nodeLayout.getY());
            bounds.add(nodeLayout.getX() + nodeLayout.getWidth(), nodeLayout.getY() + nodeLayout.getHeight());
            NodeLabelLayout[] nodeLabels = layout.getNodeLabelLayouts(nodes.node());

            nodeParts: {
                if(nodeLabels != null && nodeLabels.length > 0) {
                    for(int index = 0; index < nodeLabels.length; ++index) {
                        NodeLabelLayout label = nodeLabels[index];
                        // The label model places the label from its size, the node layout and the
                        // label parameter, and only the bounding box of that placement is used.
                        Box box = label.getModel().getLabelPlacement(label.getShape().getSize(), nodeLayout, label.getParameter()).getBoundingBox();
                        bounds.add(box.x, box.y);
                        bounds.add(box.x + box.width, box.y + box.height);
                        if(debug) {
                            break nodeParts;
                        }
                    }
                }

                // The cursor advances inside the labelled block, and the loop ends once ok()
                // reports no further node.
                nodes.next();
            }

            if(debug) {
                break;
            }
        }

        EdgeCursor edges = graph.edges();

        while(edges.ok()) {
            EdgeLabelLayout[] edgeLabels = layout.getEdgeLabelLayouts(edges.edge());
            EdgeLayout edgeLayout = layout.getEdgeLayout(edges.edge());
            NodeLayout sourceLayout = layout.getNodeLayout(edges.edge().source());
            NodeLayout targetLayout = layout.getNodeLayout(edges.edge().target());
            // Edge end points are offsets from the node centre, so each one is centre plus offset:
            // a source node at x 10 with width 40 has its centre at x 30, and a source point x of
            // 5 gives 35.
            bounds.add(sourceLayout.getX() + sourceLayout.getWidth() * 0.5D + edgeLayout.getSourcePoint().x, sourceLayout.getY() + sourceLayout.getHeight() * 0.5D + edgeLayout.getSourcePoint().y);
            if(debug) {
                return bounds;
            }

            bounds.add(targetLayout.getX() + targetLayout.getWidth() * 0.5D + edgeLayout.getTargetPoint().x, targetLayout.getY() + targetLayout.getHeight() * 0.5D + edgeLayout.getTargetPoint().y);

            edgeParts: {
                for(int index = 0; index < edgeLayout.pointCount(); ++index) {
                    // Bend points are absolute coordinates and are added as they are.
                    Point point = edgeLayout.getPoint(index);
                    bounds.add(point.x, point.y);
                    if(debug) {
                        break edgeParts;
                    }
                }

                if(edgeLabels != null && edgeLabels.length > 0) {
                    for(int index = 0; index < edgeLabels.length; ++index) {
                        EdgeLabelLayout label = edgeLabels[index];
                        // Edge labels are placed from the edge path and both end nodes, which is
                        // why the source and target layouts are fetched for every edge.
                        Box box = label.getModel().getLabelPlacement(label.getShape().getSize(), edgeLayout, sourceLayout, targetLayout, label.getParameter()).getBoundingBox();
                        bounds.add(box.x, box.y);
                        bounds.add(box.x + box.width, box.y + box.height);
                        if(debug) {
                            break edgeParts;
                        }
                    }
                }

                edges.next();
            }

            if(debug) {
                break;
            }
        }

        return bounds;
    }

    public void setZoom(double zoom) {
        if(this.renderer != null) {
            this.renderer.setZoom(zoom);
        }

    }

    /**
     * Once the renderer is dropped, every delegating method does nothing and preferredDuration
     * returns 0 until setUp or reinitialize builds a new renderer.
     */
    public void release() {
        if(this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }

    }

    /**
     * Combines the renderer's view, an ElementRefresher for its element and this object into one
     * composite animation. While the route is active, the wrapped form from Animations.wrap takes
     * the place of the plain object. Nothing happens while no renderer exists.
     */
    public void attachListeners() {
        if(this.renderer != null) {
            GraphView view = this.renderer.view;
            EditableElement element = this.renderer.element;
            CompositeAnimation animation = new CompositeAnimation();
            animation.add(view);
            animation.add(new ElementRefresher(this, element));
            if(this.active) {
                animation.add(Animations.wrap(this));
                if(!EditorFlags.debug) {
                    return;
                }
            }

            animation.add(this);
        }

    }

    /**
     * The order matters: attachListeners reads the view and element from the renderer, so setUp
     * must build the renderer first.
     */
    public void reinitialize(GraphView view, LayoutGraph layout) {
        this.setUp(view, layout);
        this.attachListeners();
    }

    protected void setUp(GraphView view, LayoutGraph layout) {
        // Each stored setting is pushed in after construction, so the new renderer matches
        // whatever was set on this object beforehand.
        this.renderer = new RouteRenderer(view, layout, this);
        this.renderer.setReversed(this.isReversed());
        this.renderer.setClipRegion(this.getClipRegion());
        this.renderer.setActive(this.isActive());
        this.renderer.setDelayMillis(this.getDelayMillis());
        this.renderer.setSelected(this.isSelected());
        this.renderer.setFade(this.isFade());
        this.renderer.setLoop(this.isLoop());
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
        if(this.renderer != null) {
            this.renderer.setReversed(reversed);
        }

    }

    public boolean isFade() {
        return this.fade;
    }

    public void setFade(boolean fade) {
        this.fade = fade;
        if(this.renderer != null) {
            this.renderer.setFade(fade);
        }

    }

    public boolean isLoop() {
        return this.loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if(this.renderer != null) {
            this.renderer.setLoop(loop);
        }

    }

    // The frames of the animation are those of the renderer.
    public void initAnimation() {
        if(this.renderer != null) {
            this.renderer.initAnimation();
        }
    }

    public void calcFrame(double time) {
        if(this.renderer != null) {
            this.renderer.calcFrame(time);
        }
    }

    public void disposeAnimation() {
        if(this.renderer != null) {
            this.renderer.disposeAnimation();
        }
    }

    /**
     * Reports 0 while no renderer exists.
     */
    public long preferredDuration() {
        return this.renderer != null ? this.renderer.preferredDuration() : 0L;
    }
}
