package coupon

import app.event.NavigationEvent4
import app.navigation.DeepLinkHandler
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import core.base.UiEvent
import org.koin.core.component.get

/** A coupon card's download button: downloads the coupon of that id. */
class SendCouponDownloadClickFunction(private val screen: CouponFromProductScreen) : (String?) -> Unit {
    override fun invoke(couponId: String?) {
        couponId?.let { screen.viewModel.sendEvent(CouponEvent.CouponUserAction.CouponDownload(it)) }
    }
}

/** A coupon card's link (its store or banner): opened like a banner link of that type and value. */
class GoToBannerLinkFunction(private val screen: CouponFromProductScreen) : (String?, String?) -> Unit {
    override fun invoke(type: String?, linkValue: String?) {
        screen.get<DeepLinkHandler>().sendGlobalEvent(NavigationEvent4.BannerEvent(type, linkValue))
    }
}

/** A coupon card's "applicable products" link: the products the coupon applies to. */
class GoToCouponAvailableProductFunction(private val screen: CouponFromProductScreen) :
    (String?, CouponAvailableProductFragment.PageType?) -> Unit {
    override fun invoke(couponId: String?, type: CouponAvailableProductFragment.PageType?) {
        couponId?.let {
            screen.viewModel.sendCommonEvent(
                UiEvent.NavigationEvent.FragmentNavigation(
                    CouponAvailableProductFragment.CouponAvailableProductFragmentDirections.actionToCouponAvailableProduct(it, type)
                )
            )
        }
    }
}
