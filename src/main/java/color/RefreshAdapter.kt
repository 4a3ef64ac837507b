/*
 * Adapter serving a two-argument result callback, a cart list span size, an inverse transfer curve
 * and a pull-to-refresh listener, each casting the one target. On refresh it runs the comment
 * controller's and the fragment's refresh handlers, then hides the bottom layout.
 */
package color

import android.os.Bundle
import android.view.View
import androidx.fragment.app.n0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.CommentsFragment
import gz.RefreshView
import app.databinding.ActivityEventCommentBinding
import kotlin.math.pow

class RefreshAdapter(private val target: Any) : ColorAdapterTarget, n0_2, EpoxyModel.SpanSizeOverrideCallback,
    SwipeRefreshLayout.OnRefreshListener,
    RefreshView.RefreshListener {
    override fun a(key: Bundle?, result: String) {
        target as Function2<String, Bundle?, Unit>
        target(result, key)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        target as CartListController
        return CartListController.spanSizeInsertSellers21(target, totalSpanCount, position, itemCount)
    }

    override fun transform(d: Double): Double {
        target as TransferParams
        // No offsets are applied here. At or above threshold·linearSlope, d is raised to 1/gamma
        // and rescaled, e.g. gamma 2, offset 0, scale 1 and d 0.36 give 0.6; below it, d is
        // divided by the slope.
        if (d >= target.threshold * target.linearSlope) {
            return (d.pow(1.0 / target.gamma) - target.offset) / target.scale
        }
        return d / target.linearSlope
    }

    override fun onRefresh() {
        target as CommentsFragment
        val commentController = target.getCommentController()
        commentController.onRefreshEvent()
        target.onRefresh()

        val llBottom: View = (target.getBinding() as ActivityEventCommentBinding).llBottom
        // Hidden after both refresh calls; nothing here shows it again.
        llBottom.visibility = View.GONE
    }
}
