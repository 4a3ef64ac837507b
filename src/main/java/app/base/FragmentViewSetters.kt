package app.base

import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView

// The setter call forms of core.base.BaseFragment's list-page views: a page hands over its list (the
// scroll-top button follows it) and its scroll-top button (the app bar's is core.base.setAppBarLayout).

fun core.base.BaseFragment<*, *>.setRecyclerView(view: RecyclerView?) {
    recyclerView = view
}

fun core.base.BaseFragment<*, *>.setIbScrollTop(button: ImageButton?) {
    ibScrollTop = button
}
