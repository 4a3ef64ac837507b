/*
 * Shows the product page's order-info tab as a scrolling column of two headed texts: delivery
 * notes and exchange/return notes. The product comes from the page's shared
 * ProductComposeViewModel. The tab's own view model and tracker are only handed to the base
 * screen.
 */
package info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.AnalyticsSink
import app.tracking.UserTracker
import app.ui.compose.StyledText
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.TabItem
import ui.typography.TypographyHelper

/**
 * The product page's order-info tab (주문정보): the seller's delivery and exchange notes of the
 * product the page holds.
 */
class ProductInfoScreen(
    private val tracker: UserTracker,
    private val viewModel: ProductInfoViewModel,
    private val pager: ProductComposeViewModel,
) : BaseComposeScreen(), TabItem {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        // Null while the product is not loaded or has no seller. Both note texts then show empty
        // instead of failing.
        val seller = pager.uiState.productData.value?.seller
        // Padding is applied inside the vertical scroll, so the 20dp margin scrolls along with the
        // text.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
            StyledText(text = "배송 안내", style = TypographyHelper.defaultTypography.heading3)
            // The gap between this text and the next heading is 24dp, against 8dp under each
            // heading.
            StyledText(text = seller?.delivery_text.orEmpty(), modifier = Modifier.padding(top = 8.dp, bottom = 24.dp))
            StyledText(text = "교환/반품 안내", style = TypographyHelper.defaultTypography.heading3)
            StyledText(text = seller?.exchange_text.orEmpty(), modifier = Modifier.padding(top = 8.dp))
        }
    }
}
