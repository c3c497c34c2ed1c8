/*
 * Checks the order in which the factory walks the nodes and edges of a nested graph: grouped by
 * nesting level, nodes before edges within a level unless edgesFirst is set, with the reverse
 * iterator giving the forward sequence backwards.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import app.graph.Edge;
import app.graph.Node;
import app.table.support.EdgeSelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class IteratorFactoryTest {
    private static List all(final Iterator it) {
        final List l = new ArrayList();
        while (it.hasNext()) {
            l.add(it.next());
        }
        return l;
    }

    @Test
    public void nodesAndEdgesComeOrderedByLevel() {
        final GraphModel m = new GraphModel();
        final Node a = m.createNode();
        // c is created before b, so the creation order is a, c, b.
        final Node c = m.createNode();
        final Node b = m.createNode();
        final Edge ac = m.createEdge(a, c);
        final Edge ab = m.createEdge(a, b);
        // b is nested in a: b and its edge are on level 1, the rest on level 0
        new EdgeSelector(m).setParent(b, a);
        final IteratorFactory f = new IteratorFactory(new EdgeLevels(), null);

        assertEquals(Arrays.asList(a, c, ac, b, ab), all(f.forwardIterator(m, 3)));
        assertEquals(Arrays.asList(ab, b, ac, c, a), all(f.reverseIterator(m, 3)));
        // Mask 1 leaves edges out and keeps the creation order a, c, b.
        assertEquals(Arrays.asList(a, c, b), all(f.forwardIterator(m, 1)));
        f.edgesFirst = true;
        // With edgesFirst, level 0 gives ac before a and c, then level 1 gives ab before b.
        assertEquals(Arrays.asList(ac, a, c, ab, b), all(f.forwardIterator(m, 3)));
        assertEquals(Arrays.asList(b, ab, c, a, ac), all(f.reverseIterator(m, 3)));
    }
}
