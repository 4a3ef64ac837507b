package app.bridge

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listener.LoginListener
import app.login.GoogleLogin
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import com.zenvarel.databinding.FragmnetCouponAvailableProductBinding

/**
 * Shared callback for sign-in task completion and pull-to-refresh; [owner] and [target] hold the
 * captured values.
 */
class LoginAndRefreshCallbacks(
    val owner: Any,
    val target: Any,
) : OnCompleteListener<GoogleSignInAccount>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The owner must be a GoogleLogin and the target a LoginListener, otherwise the casts throw.
     * Whatever the silent sign-in gave, the interactive Google sign-in starts.
     */
    override fun onComplete(task: Task<GoogleSignInAccount>) {
        val login = owner as GoogleLogin
        val listener = target as LoginListener
        login.listener = listener
        // If the activity is already gone, nothing starts. The result comes back with request code
        // 1337.
        login.activityRef.get()?.startActivityForResult(login.client.signInIntent, 1337)
    }

    override fun onRefresh() {
        (owner as FragmnetCouponAvailableProductBinding).includeRecyclerView.refreshLayout.isRefreshing = false
        (target as CouponAvailableProductFragment).onRefresh()
    }
}
