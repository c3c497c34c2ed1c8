/*
 * Builds forward or reverse iterators over a graph's nodes, its edges or both, chosen by bits of a
 * mask, with the items ordered by the level that EdgeLevels assigns them. Both iterator methods
 * gather items through collectNodes. That method takes nodes and edges in an order set by
 * edgesFirst, then regroups them with splitByLevel into ascending level order. When the mask
 * carries any of the filtering bits, the plain iterator is wrapped in a MaskedIterator for the
 * model.
 */
package app.table;

import app.graph.Element;
import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.table.support.EdgeSelector;
import java.util.ArrayList;
import java.util.Iterator;

final class IteratorFactory implements TraversalSource
{

    /**
     * When true, edges are gathered before nodes; otherwise they come after. The later level sort
     * keeps this order only among items of the same level.
     */
    boolean edgesFirst;
    private final EdgeLevels levels;

    private IteratorFactory(final EdgeLevels levels) {
        this.levels = levels;
    }



    public Iterator forwardIterator(GraphModel model, int mask) {
        ArrayList items = this.collectForMask(model, mask);
        Iterator bridge = new ForwardIterator(items);
        // 124 covers bits 4, 8, 16, 32 and 64. A mask made only of bits 1 and 2 returns the plain
        // iterator, while a mask of 4 is wrapped.
        if ((mask & 124) == 0) {
            return bridge;
        } else {
            return new MaskedIterator(model, bridge, mask, true);
        }
    }

    public Iterator reverseIterator(GraphModel model, int mask) {
        ArrayList items = this.collectForMask(model, mask);
        Iterator bridge = new ReverseIterator(items);
        if ((mask & 124) == 0) {
            return bridge;
        } else {
            return new MaskedIterator(model, bridge, mask, false);
        }
    }


    private ArrayList collectForMask(final GraphNode root, final int mask) {
        // Nodes are wanted for bits 1, 16 or 64 (81) and edges for bits 2, 4, 8 or 32 (46). For
        // example, mask 1 yields nodes only, mask 3 yields both, and mask 4 yields edges only.
        return this.collectNodes(root, (mask & 81) != 0, (mask & 46) != 0);
    }

    private ArrayList collectNodes(final GraphNode root, final boolean nodes, final boolean edges) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        // This is only the initial capacity, capped at 250; the list still grows past it.
        int capacity = Math.min(250, root.nodeCount() + root.edgeCount());
        ArrayList raw = new ArrayList(capacity);

        ArrayList collected;
        gathering:
        {
            leading:
            {
                // edges come first or last depending on edgesFirst
                if (edges && this.edgesFirst) {
                    for (EdgeCursor ec = root.edgeCursor(); ec.valid(); ec.next()) {
                        raw.add(ec.current());
                        if (shortCircuit) {
                            break leading;
                        }
                    }
                }

                if (nodes) {
                    // When a selector exists for the root, it supplies the nodes through a
                    // NodeCollector and the node cursor below is skipped. Leaving the leading
                    // block this way still lets trailing edges be added.
                    EdgeSelector selector = EdgeSelector.forNode(root);
                    if (selector != null) {
                        selector.collectInto(selector.rootOf(root), new NodeCollector(this, raw));
                        if (!shortCircuit) {
                            break leading;
                        }
                    }

                    for (NodeCursor cursor = root.nodeCursor(); cursor.valid(); cursor.next()) {
                        raw.add(cursor.current());
                        if (shortCircuit) {
                            break gathering;
                        }
                    }
                }
            }

            if (edges && !this.edgesFirst) {
                for (EdgeCursor ec = root.edgeCursor(); ec.valid(); ec.next()) {
                    raw.add(ec.current());
                    if (shortCircuit) {
                        break gathering;
                    }
                }
            }
        }

        collected = new ArrayList(raw.size());
        ArrayList ordered = collected;

        // reorder the collected items by ascending level
        if (!raw.isEmpty() && root instanceof GraphModel) {
            // Buckets are copied from level 0 upward, and the items in one bucket keep their
            // collection order, so the result is a stable sort by level. An empty raw list gives
            // an empty result.
            ArrayList[] levelsData = this.splitByLevel(raw, (GraphModel) root);
            int level = 0;
            do {
                if (level >= levelsData.length) {
                    break;
                }
                ArrayList bucket = levelsData[level];

                if (shortCircuit) {
                    return bucket;
                }

                // Levels that received no item have a null bucket and are skipped.
                if (bucket != null) {
                    int index = 0;
                    int count = bucket.size();
                    do {
                        if (index >= count) {
                            break;
                        }
                        ordered.add(bucket.get(index));
                        ++index;
                    } while (!shortCircuit);
                }

                ++level;
            } while (!shortCircuit);
        }

        return ordered;
    }


    private ArrayList[] splitByLevel(ArrayList elements, GraphModel graph) {
        boolean shortCircuit = RuntimeFlags.shortCircuit;
        int level = 0;
        // Indexed by level, with room for levels 0 to 9 at first. A negative level would fail the
        // array index.
        ArrayList[] buckets = new ArrayList[10];

        int i = 0;
        boolean isElement;
        int highest;
        int count = elements.size();

        while (true) {
            if (i < count) {
                Object item = elements.get(i);
                isElement = item instanceof Element;

                if (shortCircuit) {
                    highest = isElement ? 1 : 0;
                    break;
                }

                int lvl;

                // Elements and edges are asked for their level through separate levelOf overloads.
                // Every item that is not an Element is cast to GraphEdge.
                if (isElement) {
                    lvl = this.levels.levelOf(graph, (Element) item);
                    if (shortCircuit) {
                        lvl = this.levels.levelOf(graph, (GraphEdge) item);
                    }
                } else {
                    lvl = this.levels.levelOf(graph, (GraphEdge) item);
                }

                level = Math.max(lvl, level);
                // Grows the array to five slots beyond the needed level, keeping existing buckets
                // in place. For example, level 12 in a 10-slot array gives 17 slots.
                if (lvl >= buckets.length) {
                    ArrayList[] grow = new ArrayList[lvl + 5];
                    System.arraycopy(buckets, 0, grow, 0, buckets.length);
                    buckets = grow;
                }

                if (buckets[lvl] == null) {
                    buckets[lvl] = new ArrayList(64);
                }

                buckets[lvl].add(item);
                i++;
                if (!shortCircuit) {
                    continue;
                }
            }

            highest = level;
            break;
        }

        // trim unused trailing buckets
        if (highest < buckets.length - 1) {
            // Cuts the array to the highest level seen plus one; for example, a highest level of 3
            // gives 4 buckets. Lower levels that stayed empty remain null.
            ArrayList[] trimmed = new ArrayList[level + 1];
            System.arraycopy(buckets, 0, trimmed, 0, level + 1);
            return trimmed;
        } else {
            return buckets;
        }
    }

    IteratorFactory(final EdgeLevels levels, final NodeCollector collector) {
        this(levels);
    }
}
