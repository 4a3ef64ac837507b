/*
 * Base for lazily computed iterators: hasNext calls the subclass's computeNext, which yields an
 * element by setting nextItem and state 1; any other state left behind makes hasNext return false.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractPeekIterator<T> implements Iterator<T>, KMappedMarker {
  // 1 = ready, 2 = not ready, 3 = done, 4 = failed
  public int state = 2;
  public T nextItem;

  public final boolean hasNext() {
    if (this.state == 4) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    switch(this.state) {
      case 1:
        return true;
      case 3:
        return false;
      default:
        // State is marked failed before computing, so if computeNext throws, every later hasNext
        // throws instead of retrying.
        this.state = 4;
        this.computeNext();
        return this.state == 1;
    }
  }

  public final T next() {
    if(!this.hasNext()) {
      throw new NoSuchElementException();
    } else {
      // Resetting to not-ready makes the next hasNext compute a fresh element.
      this.state = 2;
      return this.nextItem;
    }
  }

  public abstract void computeNext();

  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
