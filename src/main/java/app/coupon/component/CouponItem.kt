package app.coupon.component

import androidx.compose.runtime.Composable
import app.compose.common.showCouponCard
import app.model.response.CouponListData.DataBean
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment

/**
 * A coupon the member holds, in the coupon box: the coupon card's title, discount and its link
 * (the products it applies to: [couponCardClick]; a store or banner: [onBannerClick]), with no
 * download button.
 */
@Composable
fun CouponItem(
    coupon: DataBean,
    onBannerClick: (String, String?) -> Any?,
    couponCardClick: (String, CouponAvailableProductFragment.PageType?) -> Any?,
) = showCouponCard(
    coupon,
    onClickSeller = { type, value -> type?.let { onBannerClick(it, value) } },
    onClickDetail = { id, page -> id?.let { couponCardClick(it, page) } },
)
