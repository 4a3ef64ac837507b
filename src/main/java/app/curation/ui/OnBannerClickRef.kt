/*
 * Turns a clicked banner into a banner navigation event carrying its type and link. It sends that
 * event through the deep-link handler, which Koin resolves from the screen on each click.
 */
package app.curation.ui

import app.event.NavigationEvent4
import app.model.response.BannerData
import app.navigation.DeepLinkHandler
import org.koin.core.component.get

class OnBannerClickRef(
    private val receiver: StyleCurationScreen
) : Function1<BannerData, Unit> {
    override fun invoke(p0: BannerData) {
        val type = p0.type
        // Banners without a type have nowhere to navigate to
        if (type != null) {
            receiver.get<DeepLinkHandler>().sendGlobalEvent(NavigationEvent4.BannerEvent(type, p0.link))
        }
    }
}
