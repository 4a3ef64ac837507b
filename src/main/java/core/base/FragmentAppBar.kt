package core.base

import com.google.android.material.appbar.AppBarLayout

/** `setAppBarLayout(appBar)`: the app bar that [BaseFragment.scrollTop] expands. */
fun BaseFragment<*, *>.setAppBarLayout(appBar: AppBarLayout) {
    appBarLayout = appBar
}
