package app.base

import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

// The setter call forms of core.base.BaseFragment's list-page views: a page hands over its list (the
// scroll-top button follows it), its app bar and its scroll-top button.

fun core.base.BaseFragment<*, *>.setRecyclerView(view: RecyclerView?) {
    recyclerView = view
}

fun core.base.BaseFragment<*, *>.setAppBarLayout(view: AppBarLayout?) {
    appBarLayout = view
}

fun core.base.BaseFragment<*, *>.setIbScrollTop(button: ImageButton?) {
    ibScrollTop = button
}
