/*
 * Collection base whose final size() forwards to the abstract count(), so subclasses supply their
 * size only through count.
 */
package collections;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class SizedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMutableCollection
{
  public abstract int count();
  @Override public final int size() {return count();}
}
