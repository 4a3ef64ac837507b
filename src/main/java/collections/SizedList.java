/*
 * List base that routes size() to count() and remove(int) to removeAt; both routes are final, so
 * subclasses override only count and removeAt.
 */
package collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class SizedList<E> extends AbstractList<E> implements List<E>, KMutableList
{
  public abstract int count();
  public abstract E removeAt(final int index);
  @Override public final int size() {return count();}
  @Override public final E remove(final int index) {return removeAt(index);}
}
