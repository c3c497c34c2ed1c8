/*
 * Keeps objects in a chain of cells, with first and last pointers and a size counter that
 * insertBefore and unlink update together. Every cell is created as a NodeComparator, so the cast
 * in firstCell holds. Sorting and reversing rework the same cells in place, and EdgeList and
 * NodeList add typed cursors over them.
 */
package app.graph;

import app.base.OptionalValue;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list of objects. A removed cell keeps its links, so a cursor that stands on it
 * can still move on.
 */
public class CellList extends AbstractCollection {
  private ListCell first;
  private ListCell last;
  private int size;

  public CellList() {
  }

  /** Fills the list with the objects the cursor has left. */
  public CellList(final ListCursor cursor) {
    // Drains the cursor: once this finishes, the cursor is no longer ok, so the caller cannot walk
    // it again.
    for (; cursor.ok(); cursor.next()) {
      add(cursor.current());
    }
  }

  public int size() {
    return size;
  }

  public boolean add(final Object element) {
    insertBefore(element, null);
    return true;
  }

  public void add(final int index, final Object element) {
    // index == size is allowed; the walk below then ends on null, and insertBefore appends the
    // element.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    ListCell c = first;
    for (int i = 0; i < index; i++) {
      c = c.next;
    }
    insertBefore(element, c);
  }

  /** The first object, or null if the list is empty. */
  public Object first() {
    return first == null ? null : first.info;
  }

  /** The last object, or null if the list is empty. */
  public Object last() {
    return last == null ? null : last.info;
  }

  public NodeComparator firstCell() {
    return (NodeComparator) first;
  }

  public void reverse() {
    // Once a cell's links are swapped, its old next sits in prev, so stepping by prev moves
    // forward through the original order.
    for (ListCell c = first; c != null; c = c.prev) {
      final ListCell next = c.next;
      c.next = c.prev;
      c.prev = next;
    }
    final ListCell oldFirst = first;
    first = last;
    last = oldFirst;
  }

  /** Sorts stably; the cells stay, their contents move. */
  public void sort(final Comparator comparator) {
    // toArray goes through the iterator, so the elements come out in list order; Arrays.sort on
    // objects is stable, so equal elements keep that order.
    final Object[] elements = toArray();
    Arrays.sort(elements, comparator);
    int i = 0;
    // Writes back in cell order, so a cursor standing on a cell now sees whatever element sorted
    // into that position.
    for (ListCell c = first; c != null; c = c.next) {
      c.info = elements[i++];
    }
  }

  public OptionalValue cursor() {
    return new Walk(this);
  }

  public Iterator iterator() {
    return new Iterator() {
      private ListCell next = first;
      private ListCell current;

      public boolean hasNext() {
        return next != null;
      }

      public Object next() {
        if (next == null) {
          throw new NoSuchElementException();
        }
        current = next;
        next = next.next;
        return current.info;
      }

      public void remove() {
        if (current == null) {
          throw new IllegalStateException();
        }
        // The iterator's next cell was taken before this, so iteration goes on; clearing current
        // makes a second remove throw.
        unlink(current);
        current = null;
      }
    };
  }

  private void insertBefore(final Object element, final ListCell before) {
    final ListCell c = new NodeComparator(element);
    c.next = before;
    // Example: with cells A, B and before = B, the new cell gets prev A and next B; with before
    // null, it gets prev = last and becomes the new last.
    c.prev = before == null ? last : before.prev;
    if (c.prev == null) {
      first = c;
    } else {
      c.prev.next = c;
    }
    if (before == null) {
      last = c;
    } else {
      before.prev = c;
    }
    size++;
  }

  /**
   * Only the neighbours' links and the list ends change; c keeps its own prev and next, which lets
   * a cursor standing on it continue.
   */
  private void unlink(final ListCell c) {
    if (c.prev == null) {
      first = c.next;
    } else {
      c.prev.next = c.next;
    }
    if (c.next == null) {
      last = c.prev;
    } else {
      c.next.prev = c.prev;
    }
    size--;
  }

  /** A cursor over the cells of a list, from the first. */
  static class Walk implements OptionalValue, a.graph.OptionalValue {
    private final CellList list;
    private ListCell cell;

    Walk(final CellList list) {
      this.list = list;
      // Starts on the first cell as it is when the walk is created, so a walk made on an empty
      // list stays exhausted even if elements are added later.
      this.cell = list.first;
    }

    public boolean ok() {
      return cell != null;
    }

    public Object current() {
      return cell == null ? null : cell.info;
    }

    public void next() {
      if (cell != null) {
        cell = cell.next;
      }
    }

    public int size() {
      // The whole list's current size, not the number of objects still ahead of the cursor.
      return list.size;
    }
  }

  /**
   * Typed walk for NodeList; current casts each object, so the list must hold only nodes.
   */
  static final class Nodes extends Walk implements NodeCursor {
    Nodes(final CellList list) {
      super(list);
    }

    public Node current() {
      return (Node) super.current();
    }
  }

  /**
   * Typed walk for EdgeList; current casts each object, so the list must hold only edges.
   */
  static final class Edges extends Walk implements EdgeCursor {
    Edges(final CellList list) {
      super(list);
    }

    public Edge current() {
      return (Edge) super.current();
    }
  }
}
