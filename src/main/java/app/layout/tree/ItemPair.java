/*
 * Pairs a side byte with an index; the private constructor allows creation only within this class.
 */
package app.layout.tree;

class ItemPair {
  final byte side;
  final int index;

  private ItemPair(final byte side, final int index) {
    this.side = side;
    this.index = index;
  }
}
// END class ItemPair
