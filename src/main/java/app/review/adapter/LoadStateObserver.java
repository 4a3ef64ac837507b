/*
 * Watches fragment events and, for refresh events, moves the review pager to the event's tab with
 * a smooth scroll.
 */
package app.review.adapter;

import androidx.lifecycle.Observer;

import com.zenvarel.app.base.adapter.ReviewPagerAdapter;

import enums.BuildTypeResolver;
import app.event.FragmentEvent;

public final class LoadStateObserver implements Observer {
    public final ReviewPagerAdapter adapter;

    public LoadStateObserver(ReviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object data) {
        var event = (FragmentEvent)data;
        // Type 0 is skipped before BuildTypeResolver is consulted.
        if (event.type == 0) return;
        var isRefresh = BuildTypeResolver.ordinal(event.type) == 1;
        if (!isRefresh) return;
        // With no pager attached the event is dropped.
        if (adapter.viewPager != null) {
            adapter.viewPager.setCurrentItem(event.tabPosition, true);
        }
    }
}
