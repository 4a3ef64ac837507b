package app.coupon

import app.checkout.state.CheckoutEffect
import core.compose.lazy.IndexedLazyListState as BannerTheme
import app.order.OrderFormUtil
import kotlinx.coroutines.CoroutineScope

// Shows the warning message carried by a warning effect.
internal class OrderPaymentEffectCollector(
    private val channel: BannerTheme,
    private val effect: CheckoutEffect
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The effect must be a WarningEffect, or the cast throws ClassCastException. The banner
        // gets the key mapped from its warningType.
        val warningType = OrderFormUtil.getPrefKey((effect as CheckoutEffect.Warning).warningType)
        channel.scrollToKey(warningType)
    }
}
