package collections;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import lh.y0_2;

public final class ArrayIterable implements Iterable<Object>, KMappedMarker {
  public final Object[] array;

  public Iterator<Object> iterator() {
    return y0_2.n(this.array);
  }

  public ArrayIterable(Object[] array) {
    super();
    // Keeps the given array itself, not a copy.
    this.array = array;
  }
}
