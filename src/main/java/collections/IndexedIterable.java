/*
 * Iterable of IndexedValue pairs built from a factory: each iterator() call invokes the factory
 * for a fresh source iterator and wraps it in an IndexingIterator, so indexes restart at zero on
 * every pass.
 */
package collections;

import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IndexedIterable<T> implements Iterable<IndexedValue<? extends T>>, KMappedMarker {
  public final Function0<Iterator<T>> iteratorFactory;
  public Iterator<IndexedValue<? extends T>> iterator() {
    return new IndexingIterator<>(this.iteratorFactory.invoke());
  }

  public IndexedIterable(Function0<? extends Iterator<? extends T>> iteratorFactory) {
    // An unchecked cast through raw Function0 narrows the wildcard type; no element is checked
    // here.
    this.iteratorFactory = (Function0<Iterator<T>>)(Function0)iteratorFactory;
  }
}
