/*
 * Creates a LinkSnsAccountViewModel. Its single ReviewApi dependency is requested from scope by
 * class, with the other two arguments null, and params goes unused.
 */
package app.di3

import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.config_frag.LinkSnsAccountViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ConfigViewModelFactory : Function2<d_2, a_2, LinkSnsAccountViewModel> {
    override fun invoke(scope: d_2, params: a_2): LinkSnsAccountViewModel {
        return LinkSnsAccountViewModel(
            reviewApi = scope.a<ReviewApi>(null, ReviewApi::class, null)
        )
    }
}
