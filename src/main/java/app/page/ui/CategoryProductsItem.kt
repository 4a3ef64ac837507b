/*
 * Draws a category page's banners as a full-width carousel with a fixed aspect ratio, followed by
 * a thick divider in the background color. Each call copies the given banners into an immutable
 * list for the slider.
 */
package app.page.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.BannerType
import app.compose.common.ProgressBannerSlider
import kotlinx.collections.immutable.toImmutableList
import app.model.response.BannerData
import px.BrandColors as AppColors
@Composable
fun CategoryProductsItem(
    width: Int,
    items: List<BannerData>,
) {
    val listHeight = (width * 0.44444445f).toInt()
    // This one 24 dp value sets both the carousel's content padding, converted to whole units, and
    // the divider's thickness below.
    val edgePadding = 24.dp
    // The carousel's own box keeps a 4:3 aspect ratio; the 24 dp edge padding insets each banner.
    ProgressBannerSlider(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .aspectRatio(1.3333334f),
        bannerType = BannerType.NORMAL,
        banners = items.toImmutableList(),
        contentPadding = edgePadding.value.toInt(),
        imageShape = RoundedCornerShape(12),
    )
    // The divider is a background-colored band that spaces the carousel from the list item that
    // follows it.
    Divider(thickness = edgePadding, color = AppColors.background)
}
