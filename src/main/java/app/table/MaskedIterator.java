package app.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Expands a node and edge order into the kinds the mask asks for: a node (1) with its labels
 * (0x10) and ports (0x40), an edge (2) with its labels (0x20). Forward gives each element before
 * its parts, reverse after them, so the reverse order stays top-most first.
 */
class MaskedIterator implements Iterator {
    private final GraphModel model;
    private final Iterator base;
    private final int mask;
    private final boolean forward;
    private final ArrayList pending = new ArrayList();

    MaskedIterator(final GraphModel model, final Iterator base, final int mask, final boolean forward) {
        this.model = model;
        this.base = base;
        this.mask = mask;
        this.forward = forward;
    }

    public boolean hasNext() {
        while (pending.isEmpty() && base.hasNext()) {
            expand(base.next());
        }
        return !pending.isEmpty();
    }

    public Object next() {
        hasNext();
        return pending.remove(0);
    }

    private void expand(final Object o) {
        if (o instanceof a.graph.GraphEdge) {
            final NodeElement r = model.getEdgeRealizer((a.graph.GraphEdge) o);
            if ((mask & 2) != 0) {
                pending.add(o);
            }
            if ((mask & 0x20) != 0) {
                for (int i = 0; i < r.labelCount(); i++) {
                    pending.add(r.getLabel(i));
                }
            }
        } else {
            final NodeRealizer r = model.getNodeRealizer((a.graph.Element) o);
            if ((mask & 1) != 0) {
                pending.add(o);
            }
            if ((mask & 0x10) != 0) {
                for (int i = 0; i < r.labelCount(); i++) {
                    pending.add(r.getLabel(i));
                }
            }
            if ((mask & 0x40) != 0) {
                for (Iterator it = r.ports(); it.hasNext(); ) {
                    pending.add(it.next());
                }
            }
        }
        if (!forward) {
            Collections.reverse(pending);
        }
    }
}
