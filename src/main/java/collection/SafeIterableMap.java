/*
 * Map stored as a doubly linked list of nodes in insertion order, walked from mStart through next
 * to mEnd. Every iterator made by iterator() is recorded in a weak registry. remove tells each
 * registered iterator about the node before unlinking it, so iteration can continue while entries
 * are removed. put never replaces a value, and find walks the list, so lookups are linear unless a
 * subclass overrides find. equals, hashCode and toString all iterate in list order.
 */
package collection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let iterators that are no longer referenced drop out; the Boolean value is never
     * read here.
     */
    public final WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> mEnd;
    public int mSize = 0;
    public Node<K, V> mStart;

    /**
     * Entries are fixed once created: key and value are final, and setValue always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        @NonNull
        public final V value;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            if (!this.key.equals(node.key) || !this.value.equals(node.value)) {
                z = false;
            }
            return z;
        }

        @Override
        @NonNull
        public final K getKey() {
            return this.key;
        }

        @Override
        @NonNull
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            // Follows the Map.Entry hash formula, key hash XOR value hash, which is consistent
            // with equals.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append("=");
            sb.append(this.value);
            return sb.toString();
        }
    }

    public static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        protected AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * mNext is the node the next call returns. mExpectedEnd is the last node to visit and is fixed
     * at creation, so nodes appended afterwards are not reached.
     */
    public abstract static class BaseIterator<K, V> extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> mExpectedEnd;
        public Node<K, V> mNext;

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);

        public BaseIterator(Node<K, V> node, Node<K, V> node2) {
            this.mExpectedEnd = node2;
            this.mNext = node;
        }

        @Override
        public final boolean hasNext() {
            return this.mNext != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> node = this.mNext;
            // Stops after the expected end. Example: list A, B, C with end C returns A, B and C,
            // then mNext becomes null.
            this.mNext = (node == this.mExpectedEnd || this.mExpectedEnd == null) ? null : forward(node);
            return node;
        }

        @Override
        public final void supportRemove(@NonNull Node<K, V> node) {
            // Removing the only node still due to be visited leaves nothing to visit, so both
            // pointers clear.
            if (this.mExpectedEnd == node && node == this.mNext) {
                this.mNext = null;
                this.mExpectedEnd = null;
            }
            // Pulls the end back one step, so iteration still stops at the last remaining node.
            if (this.mExpectedEnd == node) {
                this.mExpectedEnd = backward(this.mExpectedEnd);
            }
            // Skips over the removed node. This works because remove calls here before unlinking,
            // so the node's links still lead onward. Example: A, B, C with mNext B; removing B
            // moves mNext to C.
            if (this.mNext == node) {
                this.mNext = (this.mNext == this.mExpectedEnd || this.mExpectedEnd == null) ? null : forward(this.mNext);
            }
        }
    }

    /**
     * Walks from end to start: forward follows prev and backward follows next.
     */
    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        protected DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }
    }

    public abstract static class SupportRemove<K, V> {
        public abstract void supportRemove(@NonNull Node<K, V> node);
    }

    /**
     * mCurrent holds the last node returned. mGoToStart is true when nothing has been returned
     * yet, or when the current node was removed and had no predecessor.
     */
    public final class SupportIterator extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> mCurrent;
        public boolean mGoToStart = true;

        @Override
        public final boolean hasNext() {
            if (this.mGoToStart) {
                return SafeIterableMap.this.mStart != null;
            }
            // More entries remain only if the last returned node has a successor.
            return (this.mCurrent == null || this.mCurrent.next == null) ? false : true;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> node = null;
            if (this.mGoToStart) {
                this.mGoToStart = false;
                this.mCurrent = SafeIterableMap.this.mStart;
            } else {
                this.mCurrent = this.mCurrent != null ? this.mCurrent.next : null;
            }
            if (this.mCurrent != null) {
                node = this.mCurrent;
            }
            return node;
        }

        @Override
        public final void supportRemove(@NonNull Node<K, V> node) {
            // Steps back to the predecessor, so the next call returns the removed node's
            // successor. With no predecessor, it restarts from mStart, which remove has moved on
            // by then.
            if (node == this.mCurrent) {
                this.mCurrent = this.mCurrent.prev;
                this.mGoToStart = this.mCurrent == null;
            }
        }
    }

    /**
     * Linear scan that compares keys with equals; returns null when the key is absent or the list
     * is empty.
     */
    public Node<K, V> find(K k) {
        for (Node<K, V> node = this.mStart; node != null; node = node.next) {
            if (node.key.equals(k)) {
                return node;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Sizes must match; then entries are compared pairwise in list order, so the same entries
        // in a different order are unequal.
        if (this.mSize != safeIterableMap.mSize) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it2 = iterator();
        Iterator it3 = safeIterableMap.iterator();
        while (it2.hasNext() && it3.hasNext()) {
            Map.Entry<K, V> entry = it2.next();
            Object next = it3.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        if (it2.hasNext() || it3.hasNext()) {
            return false;
        }
        return true;
    }

    public V put(@NonNull K k, @NonNull V v) {
        Node<K, V> find = find(k);
        if (find != null) {
            // An existing key keeps its old value; that value is returned and v is dropped.
            return find.value;
        }
        Node<K, V> node = new Node<>(k, v);
        this.mSize++;
        if (this.mEnd == null) {
            this.mStart = node;
            this.mEnd = this.mStart;
        } else {
            this.mEnd.next = node;
            node.prev = this.mEnd;
            this.mEnd = node;
        }
        return null;
    }

    public V remove(@NonNull K k) {
        Node<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        this.mSize--;
        // Iterators are told first, while the node's prev and next are still intact for them to
        // step over.
        if (!this.iterators.isEmpty()) {
            for (SupportRemove<K, V> supportRemove : this.iterators.keySet()) {
                supportRemove.supportRemove(find);
            }
        }
        if (find.prev != null) {
            find.prev.next = find.next;
        } else {
            this.mStart = find.next;
        }
        if (find.next != null) {
            find.next.prev = find.prev;
        } else {
            this.mEnd = find.prev;
        }
        // Clearing the removed node's links keeps it from pointing back into the list.
        find.next = null;
        find.prev = null;
        return find.value;
    }

    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        // Sum of the entry hashes, so an empty map hashes to 0.
        int i = 0;
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    @Override
    @NonNull
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.mStart, this.mEnd);
        // Registers the new iterator so that later removals can adjust it.
        this.iterators.put(ascendingIterator, Boolean.valueOf(false));
        return ascendingIterator;
    }

    @Override
    public final String toString() {
        // Produces text such as [a=1, b=2], or [] when the map is empty.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
