/*
 * Renders one coupon as a card: a grey title strip with an optional badge, then a white body with
 * the discount, name, conditions and validity. Below that come an optional shortcut row to the
 * coupon's target and an optional download button. showCouponCard builds the card from these
 * smaller composables and passes each one the same DataBean. Clicks only go back out through the
 * nullable callbacks. The shortcut row calls onClickDetail for "T020" coupons and onClickSeller
 * otherwise, and the download button calls onClickDownload with the coupon id.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import app.util.toDateText
import app.model.response.CouponListData.DataBean
import app.model.response.CouponListData.DataBean.DataState
import app.model.response.CouponListData.DataBean.SaleBean.TYPE_SALE as SaleType
import app.extension.onClick as appClickable
import px.BrandColors as MaterialColor
import ui.typography.TypographyHelper
import app.common.ui.NumberFormatUtils
import app.ui.compose.StyledText
/**
 *  * 쿠폰 카드 섹션
 *  */

@Composable
fun showCouponCard(
    coupon: DataBean,
    onClickDownload: ((filter: String?) -> Unit)? = null,
    onClickSeller: ((classify: String?, name: String?) -> Unit)? = null,
    onClickDetail: ((id: String?, page: CouponAvailableProductFragment.PageType?) -> Unit)? = null
) {
    // The bottom padding adds 4dp to this value, so the body gets 16dp above its content and 20dp
    // below it.
    val verticalPadding = 16.dp
    Column {
        // A null title or badge becomes an empty string, and showTitleRow hides the badge when it
        // is empty. The title strip has rounded top corners and the body below has rounded bottom
        // corners, so the two read as one card.
        showTitleRow(coupon.title ?: "", coupon.badgeText ?: "")
        Column(
            modifier = Modifier
                .background(MaterialColor.appWhite, RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .padding(
                    start = 16.dp,
                    top = verticalPadding,
                    end = 16.dp,
                    bottom = verticalPadding + 4.dp
                )
        ) {
            showDiscountInfo(coupon)
            // 적용 대상 링크가 "SL" 이 아니거나 "T020" 대상 쿠폰이면 바로가기 영역 표시
            val isNotSL = coupon.applyTarget?.let { it.link?.type != "SL" } ?: false
            // target is read without a null check, so this line expects coupon.target to be
            // present.
            if (isNotSL || coupon.target.type == "T020") {
                Divider(modifier = Modifier.padding(top = 16.dp), color = MaterialColor.line1)
                showActionButton(coupon, onClickSeller, onClickDetail)
            }
            // The coupon box's cards (app.coupon.component.CouponItem) pass no download.
            if (onClickDownload != null) {
                showDownloadButton(coupon, onClickDownload)
            }
        }
    }
}

@Composable
fun showTitleRow(title: String, badgeText: String) {
    // The strip has a fixed 42dp height. The title takes weight 1f, which pushes the badge to the
    // right edge.
    Row(
        modifier = Modifier
            .height(42.dp)
            .background(MaterialColor.line1, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = title,
            style = TypographyHelper.defaultTypography.title.copy(
                color = MaterialColor.text2,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.weight(1f)
        )
        if (badgeText.isNotEmpty()) {
            StyledText(
                text = badgeText,
                style = TypographyHelper.defaultTypography.label.copy(
                    color = MaterialColor.accent,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .background(MaterialColor.accentBackground, RoundedCornerShape(36.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}

/**
 * Everything in this row depends on coupon.name. A null name leaves an empty full-width row, with
 * no sale text, conditions or validity.
 */
@Composable
fun showDiscountInfo(coupon: DataBean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        coupon.name?.let { couponName ->
            Column(modifier = Modifier.fillMaxWidth()) {
                // 할인가 표시
                val sale = coupon.sale
                // A null sale or an unmatched type falls to the else branch and shows an empty
                // headline. For RATE, "%.0f" drops the decimals and a percent sign is added, so a
                // value of 10.0 shows as "10%". PRICE uses the shared currency formatter instead.
                val saleText = when (sale?.typeSale) {
                    SaleType.PRICE -> NumberFormatUtils.toCurrency(sale.value)
                    SaleType.RATE -> String.format("%.0f", sale.value) + "%"
                    else -> ""
                }
                StyledText(
                    text = saleText,
                    style = TypographyHelper.defaultTypography.headline.copy(
                        color = MaterialColor.appRed
                    ),
                )

                // 쿠폰명 표시
                StyledText(
                    text = couponName,
                    style = TypographyHelper.defaultTypography.subtitle.copy(
                        color = MaterialColor.appBlack
                    ),
                    modifier = Modifier.padding(top = 1.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // 조건 표시
                val textCondition = coupon.conditionText3 ?: ""
                // A null or whitespace-only condition shows the fixed "no amount limit" label
                // instead of an empty line.
                StyledText(
                    text = if (textCondition.isBlank()) "금액 제한없음" else textCondition,
                    style = TypographyHelper.defaultTypography.caption.copy(
                        color = MaterialColor.text2
                    ),
                    modifier = Modifier.padding(top = 16.dp)
                )

                // 유효기간 표시
                coupon.validity?.let { validity ->
                    StyledText(
                        text = if (validity.type == "download")
                            validity.text ?: ""
                        else
                            "${coupon.validityEndTime.toDateText()} 까지",
                        style = TypographyHelper.defaultTypography.caption.copy(
                            color = MaterialColor.text2
                        ),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                // 안내 문구 표시
                val conditionSubText = coupon.conditionSubText

                // Null, empty and blank texts all skip the notice, so no empty 2dp-padded line is
                // added.
                if (!conditionSubText.isNullOrBlank()) {
                    showNotice(conditionSubText)
                }
            }
        }
    }
}

@Composable
fun showNotice(condition: String) {
    // The 11dp size is converted to sp through the current density. The text therefore renders at
    // 11dp whatever the user's font scale is.
    StyledText(
        text = condition,
        color = MaterialColor.text3,
        fontSize = with(LocalDensity.current) { 11.dp.toSp() },
        modifier = Modifier.padding(top = 2.dp)
    )
}

@Composable
fun showDownloadButton(coupon: DataBean, onClickDownload: ((filter: String?) -> Unit)?) {
    // The coupon counts as already received only when its state is ISSUE. Every other state shows
    // the active "get coupon" style.
    val isDownloaded = coupon.stateEnum == DataState.ISSUE

    // The clickable modifier comes before the inner padding, so the 12dp padding is part of the
    // tap area. The border and background cover the whole box.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(1.dp, MaterialColor.line1, RoundedCornerShape(4.dp))
            .background(
                if (isDownloaded) MaterialColor.appWhite else MaterialColor.background1,
                RoundedCornerShape(4.dp)
            )
            .appClickable {
                // Taps on a received coupon do nothing. A null id also does nothing. The
                // callback's filter argument receives the coupon id.
                if (!isDownloaded) {
                    coupon.id?.let { id -> onClickDownload?.invoke(id) }
                }
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = if (isDownloaded) "쿠폰 받기 완료" else "쿠폰받기",
            style = TypographyHelper.defaultTypography.button.copy(
                color = if (isDownloaded) MaterialColor.line5 else MaterialColor.appBlack,
                fontWeight = FontWeight.Bold
            ),
        )
        // The red download icon appears only while the coupon can still be received.
        if (!isDownloaded) {
            val downloadIcon = painterResource(R.drawable.ic_download_l)
            val filter = ColorFilter.tint(MaterialColor.appRed)
            Image(
                painter = downloadIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(14.dp),
                colorFilter = filter
            )
        }
    }
}

@Composable
fun showActionButton(
    coupon: DataBean,
    onClickSeller: ((String?, String?) -> Unit)?,
    onClickDetail: ((String?, CouponAvailableProductFragment.PageType?) -> Unit)?
) {
    // This uses the same "T020" check that showCouponCard uses to decide whether to show this row.
    val isProduct = coupon.target.type == "T020"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 16.dp)
            .appClickable {
                // Product coupons open the detail page with the PRODUCT page type and the coupon
                // id. Other coupons pass the link type and name to onClickSeller. A null id,
                // applyTarget, link or link type skips the callback.
                if (isProduct) {
                    coupon.id?.let { id ->
                        onClickDetail?.invoke(id, CouponAvailableProductFragment.PageType.PRODUCT)
                    }
                } else {
                    coupon.applyTarget?.let { target ->
                        target.link?.let { link ->
                            link.type?.let { type ->
                                onClickSeller?.invoke(type, link.name)
                            }
                        }
                    }
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Product coupons use the fixed "applicable products" label. Others show applyTarget.text,
        // cut to one line with an ellipsis. The weight keeps the arrow at the right edge.
        StyledText(
            text = if (isProduct) "적용상품" else (coupon.applyTarget?.text ?: ""),
            style = TypographyHelper.defaultTypography.body.copy(
                color = MaterialColor.text1
            ),
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        val arrowIcon = painterResource(R.drawable.ic_right)
        val filter = ColorFilter.tint(MaterialColor.icon1)
        // The arrow is tinted with icon1 and has a content description, unlike the download icon,
        // which has none.
        Image(painter = arrowIcon, contentDescription = "적용상품 바로가기", colorFilter = filter)
    }
}
