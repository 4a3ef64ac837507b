package app.base

import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import kr.co.fenlerex.core.base.BasePagedEpoxyController

// The setter call forms of core.base.BaseFragment's list-page views: a page hands over its list (the
// scroll-top button follows it) and its scroll-top button (the app bar's is core.base.setAppBarLayout).

fun core.base.BaseFragment<*, *>.setRecyclerView(view: RecyclerView?) {
    recyclerView = view
}

fun core.base.BaseFragment<*, *>.setIbScrollTop(button: ImageButton?) {
    ibScrollTop = button
}

/** A list page hands over its epoxy controller (the base rebuilds it on resume and shows its errors). */
fun BaseFragment<*, *>.setBaseController(controller: BasePagedEpoxyController?) {
    baseController = controller
}
