/*
 * Adds a HashMap from key to node, so lookups skip the superclass's linear walk of the list; put
 * and remove keep the list and this index in step.
 */
package collection;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class IndexedSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final Node<K, V> find(K key) {
        return index.get(key);
    }

    @Override
    public final V put(@NonNull K k, @NonNull V v) {
        Node<K, V> current = find(k);
        if (current != null) {
            return (V) current.value;
        }
        // Append a new node at the end and record it in the lookup index
        Node<K, V> node = new Node<>(k, v);
        mSize++;
        Node<K, V> last = mEnd;
        if (last == null) {
            mStart = node;
        } else {
            last.next = node;
            node.prev = last;
        }
        mEnd = node;
        index.put(k, node);
        return null;
    }

    @Override
    public final V remove(@NonNull K key) {
        V removed = super.remove(key);
        // Must come after super.remove: its lookup goes through find, which reads this index, so
        // removing the key first would leave the node linked.
        index.remove(key);
        return removed;
    }
}
