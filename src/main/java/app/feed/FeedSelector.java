/*
 * Supplies the children of a hierarchy node to a traversal, optionally resolving each node to its
 * original first; disable turns that resolution off for later calls.
 */
package app.feed;

import java.util.Collection;

import tt.EmptyList;
import graph.Traversal;
import nodes.HierarchyNode;

public final class FeedSelector implements Traversal.Neighbors {
    public boolean enabled;

    public FeedSelector(boolean c) {
        super();
        this.enabled = c;
    }

    public synchronized void disable() {
        this.enabled = false;
    }

    // When enabled, the node is first resolved to its original before its children are read
    @Override
    public Iterable getItems(Object value) {
        HierarchyNode feed = (HierarchyNode)value;
        if(this.enabled) {
            // A null node stays null here instead of failing.
            feed = feed == null ? null : feed.getOriginal();
        }
        Collection collection = feed == null ? null : feed.getChildren();
        // A null node or null children both yield EmptyList, so callers never receive null.
        return collection == null ? EmptyList.INSTANCE : (Iterable) collection;
    }
}
