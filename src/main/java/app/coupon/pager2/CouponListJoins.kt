package app.coupon.pager2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.base.ObservableState2

// The coupon box page's names for its list parts and state.

/** Above the used and expired coupons: the 30-day notice. */
@Composable
fun LazyItemScope.UsedCouponHeader() = CouponComposables.expiryNoticeItem(this)

/** Above the coupons held: the gap the notice leaves on the other tab. */
@Composable
fun LazyItemScope.OwnedCouponHeader() = Spacer(Modifier.height(17.dp))

/** The state's current value, read so that the page follows it. */
val <T> ObservableState2<T>.resolve: T
    get() = value
