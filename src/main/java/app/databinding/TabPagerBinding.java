/*
 * Binds a RelativeLayout root holding an AppBarLayout, a FragmentBaseViewPager, an ImageButton and
 * a SmartTabLayout, each kept in a final field set once by the constructor. getRoot() returns the
 * RelativeLayout. Nothing in this class connects the tab layout to the pager.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvarel.app.base.adapter.FragmentBaseViewPager;
import com.zenvarel.app.view.smart_tab_layout.SmartTabLayout;
import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FragmentBaseViewPager viewPager;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final SmartTabLayout tabLayout;

    /**
     * Arguments follow the field order: root, app bar, pager, back button, tab layout.
     */
    public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FragmentBaseViewPager viewPager, @NonNull ImageButton backButton,
            @NonNull SmartTabLayout tabLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
