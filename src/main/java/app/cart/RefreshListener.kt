/*
 * One listener serves two roles, and the expected type of owner depends on the role and on kind.
 * For span sizing, kind 0 casts owner to CartListController, and any other kind reads
 * EventPageController.spanSize. For a swipe refresh, owner must be a ReviewListFragment, and a
 * wrong type fails the cast.
 */
package app.cart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentReviewListBinding
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListFragment

public class RefreshListener(public val kind: Int, public val owner: Any) : EpoxyModel.SpanSizeOverrideCallback, SwipeRefreshLayout.OnRefreshListener {
    public override fun getSpanSize(
        position: Int,
        spanCount: Int,
        spanIndex: Int,
    ): Int = when(kind) {
            0 -> CartListController.spanSizeAddModel11(owner as CartListController, position, spanCount, spanIndex)
            else -> (owner as EventPageController).spanSize
        }

    public override fun onRefresh(): Unit {
        (owner as ReviewListFragment).apply {
            // Stops the refresh indicator at once.
            with(binding as FragmentReviewListBinding) { contentInclude.swipeRefreshLayout.isRefreshing = false }
            // Both LiveData values are cleared before onRefresh is called.
            with(viewModel) { imagesLiveData.value = null
                metaDataLiveData.value = null
            }
            onRefresh()
        }
    }
}
