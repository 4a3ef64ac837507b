/*
 * Sequence view of an Iterable: each iterator() call delegates to it, so repeated passes work
 * whenever the iterable allows them.
 */
package collections;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableSequence implements Sequence<Object> {
  public final Iterable iterable;
  @Override public final Iterator<Object> iterator(){ return iterable.iterator(); }

  public IterableSequence(Iterable iterable) { this.iterable = iterable;}
}
