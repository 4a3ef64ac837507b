/*
 * Captures the thirty arguments of a ProductListItem call, together with three changed masks and a
 * defaults mask, and replays the call when invoked with a Composer. Values are forwarded exactly
 * as stored, nulls included. Positional arguments follow the named ones, so the named order here
 * is also ProductListItem's declaration order. ProductRowContent's positional call binds its
 * values in that same order.
 */
package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.response.ProductListData.CouponProduct
import app.tracking.PageInfo
import com.google.android.gms.internal.ads.re0
import product.analytics.ProductDetailEventLogger

/**
 * The nullable fields, such as modifier, layoutConfig, badgeConfig, fontStyles, onAddClick,
 * onItemClick, shadowStroke, headerText and footerContent, are passed on as null with no
 * substitution here. What a null means is decided inside ProductListItem.
 */
internal class ProductListItemContent(
        private val modifier: Modifier?,
        private val index: Int,
        private val title: String,
        private val count: Int,
        private val productUi: CouponProduct,
        private val isSelected: Boolean,
        private val isBookmarked: Boolean,
        private val isSoldOut: Boolean,
        private val isHighlighted: Boolean,
        private val priceIndex: Int,
        private val layoutConfig: SpanCount?,
        private val impressionTracker: PageInfo,
        private val onAddClick: ((CouponProduct, String, LazyListState) -> Unit)?,
        private val onItemClick: ((CouponProduct) -> Unit)?,
        private val listState: LazyListState,
        private val productItem: ProductDetailEventLogger.Builder?,
        private val rowIndex: Int,
        private val paddingValues: ProductFontSize,
        private val badgeConfig: ProductFontColor?,
        private val fontStyles: ProductFontStyle?,
        private val showDivider: Boolean,
        private val hasDiscount: Boolean,
        private val hasBadge: Boolean,
        private val borderStroke: PaddingValues,
        private val shadowStroke: PaddingValues?,
        private val isLoading: Boolean,
        private val isEmpty: Boolean,
        private val headerText: String?,
        private val showHeader: Boolean,
        private val footerContent: ((Int, Composer, Int) -> Any?)?,
        private val changed: Int,
        private val changed1: Int,
        private val changed2: Int,
        private val defaults: Int
) : (Composer, Int) -> Unit {
    // Flags is ignored. The first changed mask is or-ed with 1, which sets its lowest bit, and all
    // three changed masks pass through re0.K before the call. Defaults is forwarded as is. Adding
    // or removing a field means keeping the named list and these masks in step with
    // ProductListItem's parameters.
    override fun invoke(composer: Composer, flags: Int) {
        ProductListItem(
                modifier = modifier,
                index = index,
                title = title,
                count = count,
                productUi = productUi,
                isSelected = isSelected,
                isBookmarked = isBookmarked,
                isSoldOut = isSoldOut,
                isHighlighted = isHighlighted,
                priceIndex = priceIndex,
                layoutConfig = layoutConfig,
                impressionTracker = impressionTracker,
                onAddClick = onAddClick,
                onItemClick = onItemClick,
                listState = listState,
                productItem = productItem,
                rowIndex = rowIndex,
                paddingValues = paddingValues,
                badgeConfig = badgeConfig,
                fontStyles = fontStyles,
                showDivider = showDivider,
                hasDiscount = hasDiscount,
                hasBadge = hasBadge,
                borderStroke = borderStroke,
                shadowStroke = shadowStroke,
                isLoading = isLoading,
                isEmpty = isEmpty,
                headerText = headerText,
                showHeader = showHeader,
                footerContent = footerContent,
                composer,
                re0.K(changed or 1),
                re0.K(changed1),
                re0.K(changed2),
                defaults)
    }
}
