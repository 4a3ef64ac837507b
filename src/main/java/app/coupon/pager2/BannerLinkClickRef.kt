/*
 * Wraps a presenter-bound call as a function object. Given a link string and an optional second
 * string, it resolves DeepLinkHandler through the CouponListPresenter receiver and sends a
 * BannerEvent with both values.
 */
package app.coupon.pager2

import app.event.NavigationEvent4
import app.navigation.DeepLinkHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import org.koin.core.component.get

class BannerLinkClickRef(
	receiver: Any,
) : FunctionReferenceImpl(
	2,
	receiver,
	CouponListPresenter::class.java,
	"sendGoToBannerLinkEvent",
	"sendGoToBannerLinkEvent(Ljava/lang/String;Ljava/lang/String;)V",
	0
), Function2<String, String?, Any?> {

	override fun invoke(p1: String, p2: String?) {
		(receiver as CouponListPresenter)
			.get<DeepLinkHandler>().sendEvent(NavigationEvent4.BannerEvent(p1, p2))
	}
}
