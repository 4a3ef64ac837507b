/*
 * Builds an EventPageViewModel from a required String eventId in params and a ShopApi from scope.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.event_frag.EventPageViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object EventViewModelFactory : Function2<d_2, a_2, EventPageViewModel> {
    override fun invoke(scope: d_2, params: a_2): EventPageViewModel {
        // A null eventId throws b_2 with a message naming String, and the ShopApi lookup then
        // never runs.
        return EventPageViewModel(
            eventId = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
