/*
 * Wraps a presenter-bound call as a two-argument function object. When invoked with a string and
 * an optional product-fragment TYPE, it fetches the navigation handler through the
 * CouponListPresenter receiver and sends a GoToCouponAvailableProductEvent.
 */
package app.coupon.pager2

import app.event.NavigationEvent3
import app.navigation.FragmentNavigationHandler as CommonEvents
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import org.koin.core.component.get

class AvailableProductRef(
	receiver: Any,
) : FunctionReferenceImpl(
	2,
	receiver,
	CouponListPresenter::class.java,
	"goToCouponAvailableProductEvent",
	"goToCouponAvailableProductEvent(Ljava/lang/String;Lcom/zenvarel/app/page/point_frag/coupon/product/CouponAvailableProductFragment\$TYPE;)V",
	0
), Function2<String, CouponAvailableProductFragment.TYPE?, Any?> {

	/**
	 * The receiver is cast back to CouponListPresenter, so constructing this with any other
	 * receiver fails at the first click.
	 */
	override fun invoke(p1: String, p2: CouponAvailableProductFragment.TYPE?) {
		(receiver as CouponListPresenter)
			.get<CommonEvents>().sendEvent(NavigationEvent3.GoToCouponAvailableProductEvent(p1, p2))
	}

}
