/*
 * Stores every argument of one ProductCard call and replays that call when invoked with a
 * Composer, so the card can be composed again with identical values. Nothing is transformed on the
 * way through: titleStyle is handed over as product, and every other field goes to the parameter
 * of the same name. Positional arguments follow the named ones, so the named ones must stay in
 * ProductCard's own declaration order.
 */
package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.response.MenuItemData
import com.google.android.gms.internal.ads.re0
import product.analytics.ProductDetailEventLogger

/**
 * The fields changed, changed1 and defaults are masks kept from the original call, not argument
 * values. They are forwarded after composer.
 */
internal class ProductGridItemContent(
        private val modifier: Modifier,
        private val index: Int,
        private val count: Int,
        private val titleStyle: MenuItemData.OptionGroup,
        private val isSelected: Boolean,
        private val isBookmarked: Boolean,
        private val isSoldOut: Boolean,
        private val isHighlighted: Boolean,
        private val priceIndex: Int,
        private val layoutConfig: SpanCount,
        private val onItemClick: (MenuItemData.OptionGroup) -> Unit,
        private val productItem: ProductDetailEventLogger.Builder?,
        private val rowIndex: Int,
        private val paddingValues: ProductFontSize,
        private val productUi: ProductFontColor,
        private val fontStyles: ProductFontStyle,
        private val showDivider: Boolean,
        private val borderStroke: PaddingValues,
        private val showExpireTimer: Boolean,
        private val hidePrice: Boolean,
        private val changed: Int,
        private val changed1: Int,
        private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags argument is not read. Instead, the first stored mask gets its lowest bit set by or
     * 1, both changed masks pass through re0.K, and defaults goes through untouched.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ProductCard(
                modifier = modifier,
                index = index,
                count = count,
                product = titleStyle,
                isSelected = isSelected,
                isBookmarked = isBookmarked,
                isSoldOut = isSoldOut,
                isHighlighted = isHighlighted,
                priceIndex = priceIndex,
                layoutConfig = layoutConfig,
                onItemClick = onItemClick,
                productItem = productItem,
                rowIndex = rowIndex,
                paddingValues = paddingValues,
                productUi = productUi,
                fontStyles = fontStyles,
                showDivider = showDivider,
                borderStroke = borderStroke,
                showExpireTimer = showExpireTimer,
                hidePrice = hidePrice,
                composer,
                re0.K(changed or 1),
                re0.K(changed1),
                defaults
        )
    }
}
