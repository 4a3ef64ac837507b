/*
 * Handles review tab page changes: restarts the adapter's delayed scroll-to-top task, calls an
 * optional callback, sends a page view tracker event through the fragment's view model, and
 * records the selected position on the adapter.
 */
package app.review.adapter;

import app.base.BaseFragment;
import app.mvi.FragmentEventViewModel;
import com.zenvarel.app.base.adapter.ReviewPagerAdapter;
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment;
import core.base.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pager.PagerView;
import tracker.TrackerEvent;

public final class ReviewTabSelectListener extends PagerView.PageSelectionListener {
    public final ReviewPagerAdapter adapter;
    public final Function1<Integer, Unit> onSelected;
    public final BaseFragment<?, ? extends FragmentEventViewModel> fragment;

    public ReviewTabSelectListener(ReviewPagerAdapter adapter, Function1<Integer, Unit> onSelected, MyReviewListFragment fragment) {
        this.adapter = adapter;
        this.onSelected = onSelected;
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Cancelling first keeps one pending run, 200 ms after the latest selection, even when
        // pages change quickly.
        adapter.handler.removeCallbacks(adapter.pageScrollTopRunnable);
        adapter.handler.postDelayed(adapter.pageScrollTopRunnable, 200);
        if (onSelected != null) {
            onSelected.invoke(position);
        }
        BaseViewModel viewModel = fragment.getViewModel();
        TrackerEvent trackerEvent = new TrackerEvent(TrackerEvent.TrackerEventType.PAGE_VIEW);
        trackerEvent.position = position;
        viewModel.sendTrackerEvent(trackerEvent);
        // Set last, so during onSelected and tracking the adapter still holds the previous
        // position.
        adapter.selectedPosition = position;
    }
}
