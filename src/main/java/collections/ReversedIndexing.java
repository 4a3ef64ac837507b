/*
 * Maps an index to its mirror position after checking that it lies within 0 through the value
 * CollectionsUtil.lastIndex returns; with that value at 4, index 1 maps to 3.
 */
package collections;

import java.util.List;

import kotlin.ranges.IntRange;

public class ReversedIndexing extends ListUtilsBase {
  public static final int reversedIndex(int index, List<?> $this_reversedIndex) {
    if (!(new IntRange(0, CollectionsUtil.lastIndex($this_reversedIndex))).contains(index))
      throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntRange(0, CollectionsUtil.lastIndex($this_reversedIndex)) + "].");
    return CollectionsUtil.lastIndex($this_reversedIndex) - index;
  }
}
