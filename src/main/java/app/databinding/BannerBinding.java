/*
 * Wraps a banner section whose ConstraintLayout root holds an auto-scrolling looping pager, an
 * indicator area with its text, and a divider. The constructor stores each view once in a final
 * field, and getRoot returns the root wherever a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.base.epoxy.vp2_loop.AutoScrollLoopViewPager2;

public final class BannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AutoScrollLoopViewPager2 bannerPager;

    @NonNull
    public final ConstraintLayout indicatorLayout;

    @NonNull
    public final TextView indicatorText;

    @NonNull
    public final View divider;

    public BannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AutoScrollLoopViewPager2 bannerPager,
                         @NonNull ConstraintLayout indicatorLayout, @NonNull TextView indicatorText,
                         @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.bannerPager = bannerPager;
        this.indicatorLayout = indicatorLayout;
        this.indicatorText = indicatorText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
