/*
 * Breadth-first walk from a collection of start elements that reports followed edges and newly
 * reached elements to a StepListener, one level at a time. The EdgeSelector decides which edges
 * match, gives their ends, and gives each element's parent. Edges attached to an element's parents
 * are walked along with its own. The listener can stop the walk after any accepted edge or
 * finished level. In recursive mode, the start elements form an ancestor set that changes which
 * edges count and which targets get queued.
 */
package app.table;

import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;
import app.table.support.EdgeSelector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class NodeWalker
{

    /**
     * Modes are bit sets: bit 1 follows out-edges, bit 2 follows in-edges, and 3 follows both.
     */
    private static final int MODE_OUT = 1;
    private static final int MODE_IN = 2;
    private static final int MODE_BOTH = 3;

    private final EdgeSelector resolver;
    /**
     * Maximum number of levels to expand; values below 1 mean no bound.
     */
    private final int limit;
    /**
     * When true, the start elements seed the ancestor set used by hasVisitedAncestor. Otherwise
     * that set stays empty and every ancestor check is false.
     */
    private final boolean recursive;
    private final int mode;

    NodeWalker(final EdgeSelector resolver, final byte mode, final int limit, final boolean recursive) {
        this.resolver = resolver;
        this.limit = limit;
        this.recursive = recursive;
        this.mode = modeFor(mode);
    }

    /**
     * Maps the mode byte to bits: 1 gives out-edges only, 2 gives in-edges only, and any other
     * value, such as 0 or 3, gives both.
     */
    private static int modeFor(byte mode) {
        switch(mode) {
            case 1:
                return MODE_OUT;
            case 2:
                return MODE_IN;
            default:
                return MODE_BOTH;
        }
    }

    void collect(final Collection source, final StepListener listener) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        // visited holds every element reached so far, start elements included, so each element is
        // queued and passed to acceptEdge at most once.
        final Set visited = new HashSet();
        final Set ancestorChain = new HashSet();
        ArrayList current = new ArrayList();

        boolean added;
        Element node;
        seeding:
        {
            for (Iterator it = source.iterator(); it.hasNext(); ) {
                node = (Element) it.next();
                // Duplicate start elements are visited and queued only once.
                added = visited.add(node);
                if (shortCircuit) {
                    break seeding;
                }
                if (added) {
                    listener.visit(node);
                    current.add(node);
                    if (this.recursive) {
                        ancestorChain.add(node);
                        if (shortCircuit) {
                            break;
                        }
                    }
                }
            }
            // Cleared so that the level count below begins at 0.
            added = false;
        }

        // breadth-first, one level per pass, bounded by the limit when it is positive
        for (int level = added ? 1 : 0; !current.isEmpty(); ) {
            // With limit 2, levels 1 and 2 are expanded and the loop stops before level 3. The
            // walk also ends once a level adds nothing new.
            if (this.limit >= 1 && level >= this.limit) {
                break;
            }

            ++level;
            listener.enterLevel(level);
            final ArrayList next = new ArrayList();

            nodes:
            for (Iterator it = current.iterator(); it.hasNext(); ) {
                final Element currentNode = (Element) it.next();

                Element walker;
                // mode bit 1 follows the edges returned by outEdges()
                if ((this.mode & MODE_OUT) == MODE_OUT) {
                    // Climbs from the element through its parents, so out-edges attached to a
                    // parent are followed on the element's behalf.
                    for (walker = currentNode; walker != null; walker = this.resolver.parentOf(walker)) {
                        for (final EdgeCursor cursor = walker.outEdges(); cursor.valid(); cursor.next()) {
                            final GraphEdge edge = cursor.current();
                            boolean matches = this.resolver.matches(edge);
                            if (shortCircuit) {
                                continue nodes;
                            }

                            if (matches) {
                                final Element source1 = this.resolver.getSource(edge);
                                // A matching edge counts if its selector source is the current
                                // element, or if that source lies below an element in the ancestor
                                // set.
                                if (source1 == currentNode || this.hasVisitedAncestor(ancestorChain, source1)) {
                                    final Element target = this.resolver.getTarget(edge);
                                    // visitEdge is called for every counted edge, even when its
                                    // target was already reached. acceptEdge is called only for a
                                    // new target, and a false answer ends the whole walk.
                                    listener.visitEdge(currentNode, edge, target, level);
                                    // The target is added to visited before the ancestor check, so
                                    // a target below the ancestor set is marked as reached without
                                    // being queued.
                                    if (visited.add(target) && !this.hasVisitedAncestor(ancestorChain, target)) {
                                        if (!listener.acceptEdge(currentNode, edge, target, level)) {
                                            return;
                                        }
                                        next.add(target);
                                    }
                                }
                            } else if (currentNode == walker) {
                                // Edges the selector rejects are followed to their plain graph
                                // target, and only on the element's own edges, not a parent's.
                                final Element fallback = edge.getTargetNode();
                                listener.visitEdge(currentNode, edge, fallback, level);
                                if (visited.add(fallback)) {
                                    if (!listener.acceptEdge(currentNode, edge, fallback, level)) {
                                        return;
                                    }
                                    next.add(fallback);
                                }
                            }
                            if (shortCircuit) {
                                break;
                            }
                        }
                        if (shortCircuit) {
                            break;
                        }
                    }
                }

                // mode bit 2 follows the edges returned by inEdges()
                if ((this.mode & MODE_IN) != MODE_IN) {
                    continue;
                }

                walker = currentNode;

                while (walker != null) {
                    for (final EdgeCursor cursor = walker.inEdges(); cursor.valid(); cursor.next()) {
                        final GraphEdge edge = cursor.current();
                        added = this.resolver.matches(edge);
                        if (shortCircuit) {
                            continue nodes;
                        }

                        if (added) {
                            final Element target = this.resolver.getTarget(edge);
                            // Mirrors the out-edge case: the selector target must be the current
                            // element, and the selector source is the element that gets reached.
                            if (target == currentNode || this.hasVisitedAncestor(ancestorChain, target)) {
                                node = this.resolver.getSource(edge);
                                listener.visitEdge(currentNode, edge, node, level);
                                if (visited.add(node) && !this.hasVisitedAncestor(ancestorChain, node)) {
                                    if (!listener.acceptEdge(currentNode, edge, node, level)) {
                                        return;
                                    }
                                    next.add(node);
                                }
                            }
                        } else if (currentNode == walker) {
                            Element fallback = edge.getSourceNode();
                            listener.visitEdge(currentNode, edge, fallback, level);
                            if (visited.add(fallback)) {
                                if (!listener.acceptEdge(currentNode, edge, fallback, level)) {
                                    return;
                                }
                                next.add(fallback);
                            }
                        }
                        if (shortCircuit) {
                            break;
                        }
                    }

                    // After the element's own in-edges, the walk moves on to its parent's
                    // in-edges.
                    walker = this.resolver.parentOf(walker);
                    if (shortCircuit) {
                        break nodes;
                    }
                }
            }

            current = next;
            // The listener sees each finished level and can stop the walk before the next one
            // starts.
            if (!listener.continueLevel(level)) {
                return;
            }
        }
    }

    private boolean hasVisitedAncestor(Set set, Element element) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        // Non-recursive walkers never fill the set, so for them this returns false without walking
        // parents.
        if (set.isEmpty()) {
            return false;
        }
        ArrayList chain = new ArrayList();

        // Starts at the parent, so the element itself is not tested. Example: with parents p1, p2
        // and p3 and only p3 in the set, this returns true and adds p1 and p2, so later checks
        // through them stop sooner.
        for (Element current = resolver.parentOf(element); current != null; current = resolver.parentOf(current)) {
            boolean result = set.contains(current);
            if (shortCircuit) {
                return result;
            }
            if (result) {
                set.addAll(chain);
                return true;
            }
            chain.add(current);
            if (shortCircuit) {
                break;
            }
        }

        return false;
    }
}
