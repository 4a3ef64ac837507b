/*
 * Set base whose final size() forwards to the abstract count(), which subclasses must supply.
 */
package collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet
{
  public abstract int count();
  @Override public final int size() {return count();}
}
