/*
 * Draws the list header's top banner slider at full width with a 16dp top inset, with a 24dp
 * section divider under it.
 */
package app.product.filterui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.ProgressBannerSlider
import app.compose.common.BannerType
import app.model.response.BannerData
import px.BrandColors as AppColors
import kotlinx.collections.immutable.toImmutableList

/**
 * @brief 리스트 헤더에 표출할 상단 베너 아이템
 */
@Composable
internal fun BannerListItem(
  bannerList: List<BannerData>
) {
  // aspectRatio sets height to width divided by 1.3333334, so a 360dp-wide slider is 270dp tall;
  // the banners are copied to an immutable list on each composition.
  ProgressBannerSlider(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 16.dp)
      .aspectRatio(1.3333334f),
    bannerType = BannerType.NORMAL,
    banners = bannerList.toImmutableList(),
    contentPadding = 16,
    imageShape = RoundedCornerShape(12.dp),
    progressWidth = 160,
    showProgress = false,
    progressSpacing = 24.dp
  )
  // The divider's 24dp thickness separates the banner from the content that follows.
  Divider(color = AppColors.SectionDivider, thickness = 24.dp)
}
