package app.coupon.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.common.showActionButton
import app.compose.common.showDiscountInfo
import app.compose.common.showTitleRow
import app.model.response.CouponListData.DataBean
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import px.BrandColors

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
) {
    Column {
        showTitleRow(coupon.title ?: "", coupon.badgeText ?: "")
        Column(
            modifier = Modifier
                .background(BrandColors.appWhite, RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
        ) {
            showDiscountInfo(coupon)
            // The link row shows as on the coupon card: for a product coupon, or a target that is no store list.
            if (coupon.applyTarget?.let { it.link?.type != "SL" } == true || coupon.target.type == "T020") {
                Divider(modifier = Modifier.padding(top = 16.dp), color = BrandColors.line1)
                showActionButton(
                    coupon,
                    { type, value -> type?.let { onBannerClick(it, value) } },
                    { id, page -> id?.let { couponCardClick(it, page) } },
                )
            }
        }
    }
}
