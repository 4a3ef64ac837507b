/*
 * When the bundle's "isResult" flag is true, the fragment scrolls to the top and isEmptyWarning is
 * set to true.
 */
package app.order.request

import android.os.Bundle
import com.zenvarel.app.page.order_request_frag.RequestModifyFragment

class ResultScrollAndNotify(private val fragment: RequestModifyFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            with(fragment) {
                scrollTop()
                viewModel.isEmptyWarning.value = true
            }
        }
    }
}
