/*
 * Lays out one inquiry row inside a ConstraintLayoutScope supplied by the caller: an optional
 * brand name, a 2 by 10 dp divider and the formatted creation date, packed into one horizontal
 * chain. It reads the scope's helper hash before reset and compares it after the chain is built,
 * and calls onRetry when the two differ. The file-level suppression lets the code use scope
 * members that are not normally visible, such as reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart.constraint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.model.response.InquiryListResponse
import app.ui.compose.StyledText
import app.ui.theme.BrandColors
import app.util.DividerBox
import app.util.formatDate
import ui.typography.TypographyHelper

@Composable
public fun CartConstraintContent(
    constraintSet: ConstraintLayoutScope,
    onRetry: () -> Unit,
    cartItemState: InquiryListResponse.InquiryData.InquiryDetail,
) {
    // Read before reset so the value reflects the helpers from the previous pass.
    val previousHelpersHashCode = constraintSet.helpersHashCode
    constraintSet.reset()
    with(constraintSet) {
        // The refs are created in order: brand name, divider, date.
        val (head1, verticalAnchor, head) = createRefs()

        val brand = cartItemState.brand
        // Copies brandInfo onto the brand object in place, and a null brand skips this.
        brand?.brandInfoData = cartItemState.brandInfo

        val name = brand?.name
        // When the name is null no text is emitted, but the divider link and the chain still refer
        // to head1.
        if (name != null) {
            StyledText(
                text = name,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .constrainAs(head1) {
                        linkTo(start = parent.start, end = verticalAnchor.start)
                        // preferredWrapContent lets the text shrink below its wrap size when space
                        // runs short, so the single-line ellipsis can apply.
                        width = Dimension.preferredWrapContent
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyHelper.Default.caption.copy(color = BrandColors.subText, fontSize = 11.sp),
            )
        }

        DividerBox(
            modifier = Modifier
                .width(2.dp)
                .height(10.dp)
                .background(BrandColors.divider)
                .constrainAs(verticalAnchor) {
                    // The divider sits between the brand name and the date, with a 6 dp gap on
                    // each side from their padding.
                    linkTo(start = head1.end, end = head.start)
                },
        )

        StyledText(
            text = formatDate(cartItemState.createdAt),
            modifier = Modifier
                .padding(start = 6.dp)
                .constrainAs(head) {
                    linkTo(start = verticalAnchor.end, end = parent.end)
                },
            style = TypographyHelper.Default.caption.copy(color = BrandColors.subText, fontSize = 11.sp),
        )

        // Packed keeps the three items together as one group instead of spreading them across the
        // width.
        createHorizontalChain(head1, verticalAnchor, head, chainStyle = ChainStyle.Packed)
    }
    // Tell the layout to re-measure when the helpers (the chain) changed.
    if (constraintSet.helpersHashCode != previousHelpersHashCode) {
        onRetry()
    }
}
