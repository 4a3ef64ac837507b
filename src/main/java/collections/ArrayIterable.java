/*
 * Wraps an Object array as an Iterable; the array is stored by reference, so later changes to it
 * show up in new iterators.
 */
package collections;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.ArrayIteratorKt;

public final class ArrayIterable implements Iterable<Object>, KMappedMarker {
  public final Object[] array;

  public Iterator<Object> iterator() {
    return ArrayIteratorKt.iterator(this.array);
  }

  public ArrayIterable(Object[] array) {
    super();
    this.array = array;
  }
}
