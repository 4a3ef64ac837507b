/*
 * Mutable list view that presents its delegate in reverse order: reads, writes and removals
 * translate the index through reversedIndex, passing this view so the range check uses the
 * delegate's size, while clear goes straight to the delegate.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

public final class ReversedList<T> extends SizedList<T> {
  public final List<T> delegate;

  @Override public final int count() {
    return this.delegate.size();
  }

  @Override public final T removeAt(final int index) {
    return this.delegate.remove(ReversedIndexing.reversedIndex(index, this));
  }
  @Override public final void clear() {
    this.delegate.clear();
  }

  @Override public final T get(int index) {
    return this.delegate.get(ReversedIndexing.reversedIndex(index, this));
  }

  @Override public final T set(int index, T element) {
    return this.delegate.set(ReversedIndexing.reversedIndex(index, this), element);
  }

  @Override public final void add(int index, T element) {
    // Insert positions run from 0 to size inclusive and map to size - index: with size 3, adding
    // at 0 appends to the delegate's end, and adding at 3 puts the element first in the delegate.
    if (!(new IntRange(0, this.size())).contains(index)) {
      throw new IndexOutOfBoundsException("Position index " + index + " must be in range [" + new IntRange(0, this.size()) + "].");
    } else {
      index = this.size() - index;
      this.delegate.add(index, element);
    }
  }

  public ReversedList(ArrayList delegate) {
    super();
    this.delegate = delegate;
  }
}
