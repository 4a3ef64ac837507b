/*
 * Ties a pager fragment to a shared tracker view model so that it logs its screen when its tab is
 * reported. On creation it reads its tab position from the arguments. It then makes its own
 * DelegatingViewModel forward to the tracker view model, which is built lazily on first use.
 * initScreenTracker observes tracker events with the fragment itself as lifecycle owner. It calls
 * printTracker only when the event's position matches this fragment's and the page has tracker
 * info. onCreate and setStatusBarColor are final, so subclasses cannot change this setup.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zenvarel.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import tracker.TrackerEvent;
import app.mvi.DelegatingViewModel;
import app.mvi.FragmentEventViewModel;
import app.tracking.PageInfo;
import androidx.viewbinding.ViewBinding;

public abstract class BaseTrackedFragment<B extends ViewBinding, S_VM extends DelegatingViewModel> extends BaseFragment<B, S_VM> {
    /**
     * Built on the first getValue through ParentViewModelGetter, then cached; getTrackerViewModel
     * casts the result to FragmentEventViewModel.
     */
    public final Lazy viewModelLazy;

    public BaseTrackedFragment() {
        // This is the only constructor, so every subclass inflates this one layout resource.
        super(R.layout.fragment_default_f_adapter);
        this.viewModelLazy = LazyKt.lazy(new ParentViewModelGetter((BaseTrackedFragment<ViewBinding, DelegatingViewModel>) (BaseTrackedFragment) this));
    }

    @Override
    public void initScreenTracker() {
        getTrackerViewModel().getTrackerEventData().observe(this, new Observer<TrackerEvent>() {
            @Override
            public final void onChanged(TrackerEvent event) {
                TrackerEvent.TrackerEventType type = event.getType();
                // The event type's ordinal is looked up in WhenMappings; only ordinal 0 maps to
                // case 1, so every other event type reaches the default branch and is ignored.
                switch (WhenMappings.mapping[type.ordinal()]) {
                    case 1:
                        {
                            BaseTrackedFragment<B, S_VM> fragment = BaseTrackedFragment.this;
                            // Only the fragment on the tracked pager page logs the screen.
                            if (fragment.getFragmentPagerPosition() == event.position && fragment.getPageTrackerType() != null) {
                                fragment.printTracker();
                            }
                            break;
                        }
                    default:
                        break;
                }
            }

            public final class WhenMappings {
                public static final int[] mapping;

                static {
                    int[] mappings = new int[TrackerEvent.TrackerEventType.values().length];
                    try {
                        // Only slot 0 is set; every other slot stays 0 and so matches no case.
                        mappings[0] = 1;
                    } catch (NoSuchFieldError e) {}
                    mapping = mappings;
                }
            }
        });
    }

    public FragmentEventViewModel getTrackerViewModel() {
        // The first call creates the view model through the lazy; later calls return the same
        // instance.
        return (FragmentEventViewModel) this.viewModelLazy.getValue();
    }

    public String getPageTrackerName() {
        // Yields null when the page has no tracker info, and otherwise its subtitle.
        PageInfo pageInfo = getPageTrackerType();
        if (pageInfo == null) {
            return null;
        }
        return pageInfo.subtitle;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The tab position defaults to 0 when missing, including when the fragment has
        // no arguments at all.
        Bundle arguments = getArguments();
        setFragmentPagerPosition(arguments != null ? arguments.getInt("tabPosition", 0) : 0);
        ((DelegatingViewModel) getViewModel()).setDelegate(getTrackerViewModel());
        super.onCreate(bundle);
    }

    @Override
    public final void setStatusBarColor() {
    }
}
