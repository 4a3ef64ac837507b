/*
 * Renders one entry of an inquiry list: a product header, the inquiry title, a status bar with
 * date and delete action, and an answer panel that slides open or closed. InquiryItem keeps no
 * expand state of its own. The caller passes isExpanded and is told of arrow taps through
 * onDropDownClicked, so the panel only moves when the caller flips that flag and recomposes.
 * Deletion also goes out through a callback. A thumbnail tap builds a tracking event and sends it
 * through an injected MainEventRouter, and InquiryAnswer draws the answer body inside the
 * expandable area.
 */
package app.cart.constraint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import app.event.TrackingEvent
import app.inquiry2.InquiryFilter
import app.model.response.InquiryListResponse
import app.navigation.MainEventRouter
import app.ui.compose.TextComponent
import app.util.DateFormatter
import coil.compose.AsyncImage
import com.zenvarel.R
import org.koin.compose.koinInject
import product.analytics.ProductDetailEventLogger
import px.BrandColors
import ui.typography.TypographyHelper

@Composable
fun InquiryItem(
    inquiry: InquiryListResponse.InquiryData,
    isExpanded: Boolean,
    selectChipType: InquiryFilter,
    onDeleteClicked: (orderId: String, reviewId: String) -> Unit,
    onDropDownClicked: (inquiry: InquiryListResponse.InquiryData) -> Unit
) {
    // koinInject resolves the router from the Koin container during composition, and the
    // thumbnail's click lambda captures that same instance.
    val routerEvent = koinInject<MainEventRouter>()


    Box(modifier = Modifier.background(color = BrandColors.getBdsWhite())) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp, top = 16.dp),
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                val product = inquiry.product
                // With no product, the header row stays empty: no thumbnail, no name, and no
                // product-tracking tap for this inquiry.
                if (product != null) {
                    // The tint uses BlendMode.SrcAtop, so the overlay colours only the image's own
                    // pixels and not the transparent corners left by the rounded clip.
                    AsyncImage(
                        model = product.thumbnailUrl,
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcAtop),
                        modifier = Modifier.size(52.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .clickable {
                                // The event is keyed by the order code, and the currently selected
                                // filter chip's key is recorded as referralLevel2. Product and
                                // option ids are turned into strings through templates before
                                // being set.
                                val event = ProductDetailEventLogger.Builder(product.orderCode).apply {
                                    this.productName = product.name
                                    this.productId = "${product.productId}"
                                    this.extraInfo = "${product.optionId}"
                                    this.referralLevel2 = selectChipType.key
                                }.let {
                                    TrackingEvent.GoToProductPositionEvent(it)
                                }
                                routerEvent.sendGlobalEvent(event)
                            }
                    )

                    // Kept to one line with ellipsis and no soft wrap, so a long product name
                    // never makes the header row taller than the 52 dp thumbnail.
                    TextComponent(
                        text = product.name,
                        modifier = Modifier.padding(start = 12.dp),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TypographyHelper.defaultTypography.body2.copy(
                            color = BrandColors.getBdsBlack(),
                            fontSize = 14.sp
                        )
                    )
                }
            }

            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = BrandColors.getBdsGray500(),
                thickness = 1.dp
            )

            TextComponent(
                text = inquiry.title, modifier = Modifier
                    .padding(bottom = 12.dp), style = TypographyHelper.defaultTypography.body2.copy(
                    color = BrandColors.getBdsGray800(),
                    fontSize = 13.sp
                )
            )

            // This one local decides the status label text and colour, whether the arrow is drawn,
            // and whether the answer panel exists at all.
            val answer = inquiry.answer

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = BrandColors.getBdsWhite()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A present answer gives the first label in black. A null answer gives the second
                // label in the lighter gray.
                TextComponent(
                    text = answer?.let { "답변완료" } ?: "답변대기",
                    modifier = Modifier
                        .padding(end = 6.dp),
                    style = TypographyHelper.defaultTypography.body2.copy(
                        color = if (answer != null) BrandColors.getBdsBlack() else BrandColors.getBdsGray400(),
                        fontSize = 12.sp
                    )
                )

                // Thin 2×10 dp vertical bar separating the status label from the date.
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .height(10.dp)
                        .background(color = BrandColors.getBdsGray500())
                )

                // Formats inquiry.question as the date. When that value is null, 0L is passed to
                // the formatter instead.
                TextComponent(
                    text = DateFormatter.formatDate(inquiry.question ?: 0L),
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp),
                    style = TypographyHelper.defaultTypography.body2.copy(
                        color = BrandColors.getBdsGray400(),
                        fontSize = 11.sp
                    )
                )

                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .height(10.dp)
                        .background(color = BrandColors.getBdsGray500())
                )

                // Delete action. It sits in the same row as status and date and is shown whether
                // or not the inquiry has been answered.
                TextComponent(
                    text = "삭제",
                    style = TypographyHelper.defaultTypography.body2.copy(
                        color = BrandColors.getBdsGray400(),
                        fontSize = 11.sp
                    ),
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickable {
                            // The callback fires only when both the product's order code and the
                            // inquiry id are present. If the product or the id is missing, the tap
                            // does nothing.
                            val orderCode = inquiry.product?.orderCode
                            val id = inquiry.id
                            if (orderCode != null && id != null) {
                                onDeleteClicked(orderCode, id)
                            }
                        }
                )

                // The weighted spacer takes all remaining width, pushing the arrow to the row's
                // far end.
                Spacer(modifier = Modifier.width(1.dp).weight(1f))

                // The arrow exists only for answered inquiries. It points down while collapsed and
                // up while expanded, mirroring the isExpanded value supplied by the caller.
                if (answer != null) {

                    Image(
                        painter = if (!isExpanded) painterResource(id = R.drawable.ic_arrowdown_line)
                        else painterResource(id = R.drawable.ic_arrowup_line),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(5.dp)
                            .size(18.dp)
                            .clickable {
                                // Hands back the whole inquiry so the caller can decide which
                                // entry to expand or collapse.
                                onDropDownClicked(inquiry)
                            },
                        colorFilter = ColorFilter.tint(BrandColors.getBdsGray800())
                    )
                }

            }

            // This check sits outside AnimatedVisibility, so an unanswered inquiry never composes
            // the panel even if isExpanded is true.
            if (answer != null) {
                // Collapsing shrinks toward the top, so the panel folds up under the status row
                // instead of toward its centre.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                ) {
                    InquiryAnswer(answer)
                }
            }

        }
    }
}

/**
 * The modifier order matters: the 17 dp top padding comes before the background, so it leaves a
 * gap above the gray rounded box. The later padding is applied inside the background and insets
 * the text from the box edges.
 */
@Composable
fun InquiryAnswer(answer: InquiryListResponse.InquiryData.Answer) {
    Column(
        modifier = Modifier
            .padding(top = 17.dp)
            .background(
                color = BrandColors.getBdsGray200(),
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The answer text comes first, with 12 dp of space below it before the layout that
        // follows.
        TextComponent(
            text = answer.content,
            modifier = Modifier.padding(bottom = 12.dp),
            style = TypographyHelper.defaultTypography.body2.copy(
                color = BrandColors.getBdsGray800(),
                fontSize = 12.sp
            )
        )

        ConstraintLayout(modifier = Modifier.wrapContentHeight()) {
            val (profile, text, date) = createRefs()

            createVerticalChain(profile, chainStyle = ChainStyle.Packed)
        }
    }
}
