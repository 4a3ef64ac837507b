/*
 * When the bundle's "isResult" flag is true, the fragment scrolls to the top; a missing flag
 * counts as false.
 */
package app.order.request

import android.os.Bundle
import com.zenvarel.app.page.order_request_frag.RequestModifyFragment

class ScrollTopOnResult(
    private val fragment: RequestModifyFragment
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) fragment.scrollTop()
    }
}
