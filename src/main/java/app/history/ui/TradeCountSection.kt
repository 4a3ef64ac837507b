package app.history.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import app.ui.component.HorizontalItemPager
import app.ui.compose.StyledText
import px.BrandColors as AppColors
import ui.typography.BdsTypography
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
internal fun LazyItemScope.TradeCountSection(
    images: List<BannerData>,
    onItemClick: (item: BannerData) -> Unit
) {
    // An empty list draws nothing, which also keeps the modulo in the page counter from dividing
    // by zero.
    if (images.isNotEmpty()) {
        // Lists of one or two images start at page 0, because their page count equals the real
        // number of images.
        val pagerState = rememberPagerState(
            initialPage = if (images.size <= 2) 0 else a2.x_2.g(images.size),
            pageCount = ItemCountLimiter(images)
        )
        HorizontalItemPager(
            modifier = Modifier.padding(top = 48.dp),
            images, pagerState = pagerState,
            imageCorner = 8,
            contentPadding = PaddingValues(horizontal = 20.dp),
            content = { page, data -> ImageThumbnailItem(onClick = onItemClick)(page, data) }
        )
        Row(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = (pagerState.currentPage % images.size + 1).toString(),
                style = BdsTypography.defaultTypography.body1.copy(
                    color = AppColors.activePageColor,
                    fontWeight = FontWeight.Bold
                )
            )
            HorizontalDivider(
                Modifier.size(width = 16.dp, height = 2.dp), color = AppColors.inactivePageColor
            )
            StyledText(
                text = images.size.toString(),
                style = BdsTypography.defaultTypography.body1.copy(
                    color = AppColors.inactivePageColor,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
