/*
 * Map base whose final entrySet, size, keySet and values each forward to an overridable
 * counterpart. By default count uses AbstractMap.size, which counts entrySet and so ends up in
 * entrySetBase; keySetBase and valuesBase likewise default to the AbstractMap views built over
 * entrySet.
 */
package collections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableMap;

public abstract class SizedMap<K, V> extends AbstractMap<K, V> implements Map<K, V>, KMutableMap
{
  public abstract Set<Map.Entry<K, V>> entrySetBase();
  @Override public final Set<Map.Entry<K, V>> entrySet() {return entrySetBase();}

  public int count() {return super.size();}
  @Override public final int size() {return count();}

  public Set<Object> keySetBase() {return (Set<Object>) super.keySet();}
  @Override public final Set<K> keySet() {return (Set<K>) keySetBase();}

  public Collection<Object> valuesBase() {return (Collection<Object>) super.values();}
  @Override public final Collection<V> values() {return (Collection<V>) valuesBase();}
}
