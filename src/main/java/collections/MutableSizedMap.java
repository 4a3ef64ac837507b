/*
 * Map interface that adds one method, getSource, which returns an untyped Object.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MutableSizedMap<K, V> extends Map<K, V>, KMappedMarker
{
  Object getSource();
}
